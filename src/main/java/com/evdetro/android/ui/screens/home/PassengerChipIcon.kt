/*
 * Draws the passenger chip's icon, tinted white when the passenger chip is the selected one.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Chips

class PassengerChipIcon(private val chips: Chips?) {
    @Composable
    operator fun invoke() {
        // The safe call makes a null chips compare unequal to the key, so no selection and any
        // other key both fall back to getNearBlack.
        Icon(
            painter = painterResource(id = R.drawable.ic_passenger),
            contentDescription = "Passenger Icon",
            modifier = Modifier.size(22.dp),
            tint = if (chips?.key == "passenger_chips") Color.White else MaterialTheme.colorScheme.getNearBlack()
        )
    }
}
