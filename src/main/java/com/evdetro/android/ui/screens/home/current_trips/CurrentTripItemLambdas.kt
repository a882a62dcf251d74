/*
 * Holds reusable composable pieces for a current-trip row: two small icons and a bold white button
 * label. Each one is a composable lambda stored as a property of an internal object, so it is
 * created once and every caller reuses that same instance instead of building a new lambda.
 */
package com.evdetro.android.ui.screens.home.current_trips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack

internal object CurrentTripItemLambdas {

    /**
     * Both icons share the 16.dp size and near-black tint; change them together to keep the
     * trip row consistent.
     */
    val passengerIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_passenger),
            contentDescription = "Passenger Icon",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.getNearBlack()
        )
    }

    /**
     * Only the drawable and the content description differ from passengerIcon.
     */
    val calendarIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_calendar_small),
            contentDescription = "Calendar Icon",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.getNearBlack()
        )
    }


    /**
     * The RowScope receiver means it can only be invoked inside a row scope, such as a Material3
     * Button content slot. The white text is legible only on a darker background drawn by whatever
     * hosts it.
     */
    val buttonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "لغو سفر",
            color = Color.White,
            fontSize = AsanaTheme.fontSizes.button,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
        )
    }
}
