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
 * Label for the vehicle chip. It is highlighted only when the selected chip's key is exactly
 * "vehicle_chips". A null selection or any other key uses getNearBlack.
 */
class VehicleChipLabel(private val chips: Chips?) {
    @Composable
    operator fun invoke() {
        Text(
            modifier = Modifier,
            fontSize = AsanaTheme.fontSizes.chipLabel,
            fontWeight = FontWeight.Medium,
            text = "\u0648\u0633\u06cc\u0644\u0647 \u0646\u0642\u0644\u06cc\u0647",
            color = if (chips?.key == "vehicle_chips") Color.White else MaterialTheme.colorScheme.getNearBlack(),
            fontFamily = fontFamily
        )
    }
}
