package com.evdetro.android.ui.screens.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.grey

/**
 * Label for the destination field. It is grey while region is null and the scheme's
 * getNavy once any RegionResult is set.
 */
class DestinationLabel(private val region: RegionResult?) {
    @Composable
    operator fun invoke() {
        Text(
            fontSize = AsanaTheme.fontSizes.fieldLabel,
            fontWeight = FontWeight.Medium,
            text = "\u0645\u0642\u0635\u062f \u062d\u0631\u06a9\u062a",
            color = if (region == null) grey else MaterialTheme.colorScheme.getNavy(),
            fontFamily = fontFamily
        )
    }
}
