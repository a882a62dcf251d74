/*
 * Renders one entry of a passenger list as a white, rounded card with a light grey border. Inside
 * is a row holding an icon, a line built from the passenger's name and capacity, and a green call
 * button. The composable keeps no state of its own. Everything shown comes from the
 * ActivePassengersResult it is given. Pressing the button hands that passenger's phone value back
 * through onCallButtonClicked, so any dialing is left to the caller.
 */
package com.evdetro.android.ui.screens.account.passengers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.data.response.active_passengers.ActivePassengersResult
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.green

/**
 * The modifier parameter is applied to the inner Row, not the Card, so callers can change the
 * row's layout but not the card's fixed width and height behaviour.
 */
@Composable
fun PassengersListItem(
    modifier: Modifier = Modifier,
    iconResId: Int = R.drawable.ic_call,
    passenger: ActivePassengersResult,
    onCallButtonClicked: (String) -> Unit,
) {
    // Using IntrinsicSize.Min makes the card only as tall as its tallest child needs, whether that
    // is the 36dp icon, the text or the button.
    Card(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.getLightGrey())
    ) {
        Row(
            modifier = modifier
                .padding(
                    horizontal = AsanaTheme.dimensions.horizontalPadding,
                    vertical = AsanaTheme.dimensions.verticalPadding
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconResId),
                contentDescription = "Icon",
                modifier = Modifier.size(36.dp)
            )
            // The text is built by plain concatenation, so a name "A" with capacity 3 shows as "A
            // 3 نفر". The weight(1f) gives the text all width left over by the icon and the
            // button, which pushes the button to the row's end.
            Text(
                text = passenger.name + " " + passenger.capacity + " نفر",
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = AsanaTheme.dimensions.verticalPadding),
                color = MaterialTheme.colorScheme.getNearBlack(),
                textAlign = TextAlign.Start,
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            )

            // Call button
            Button(
                onClick = { onCallButtonClicked(passenger.phone) },
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = green),
                contentPadding = PaddingValues(horizontal = AsanaTheme.dimensions.horizontalPadding, vertical = AsanaTheme.dimensions.verticalPadding),
                content = {
                    Text(
                        text = "تماس",
                        fontFamily = fontFamily,
                        fontWeight = FontWeight.Normal
                    )
                }
            )
        }
    }
}

/**
 * Design-time preview of a single list item.
 */
@Preview
@Composable
fun PassengersListItemPreview() {
    // This relies on ActivePassengersResult having a no-argument constructor. The call callback
    // does nothing here, so pressing the button in the preview has no effect.
    PassengersListItem(
        passenger = ActivePassengersResult(),
        onCallButtonClicked = { }
    )
}
