package com.evdetro.android.ui.screens.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Chips

/**
 * Label for the passenger chip. It is highlighted only when the selected chip's key equals
 * "passenger_chips". A null or any other selection gets getNearBlack.
 */
class PassengerChipLabel(private val chips: Chips?) {
    @Composable
    operator fun invoke() {
        Text(
            modifier = Modifier,
            fontSize = AsanaTheme.fontSizes.chipLabel,
            fontWeight = FontWeight.Medium,
            text = "\u0645\u0633\u0627\u0641\u0631",
            color =if (chips?.key == "passenger_chips") Color.White else MaterialTheme.colorScheme.getNearBlack(),
            fontFamily = fontFamily
        )
    }
}
