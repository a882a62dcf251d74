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
 * Label for the origin field. It stays grey until a region is chosen; any non-null
 * RegionResult switches it to the scheme's getNavy.
 */
class OriginLabel(private val region: RegionResult?) {
    @Composable
    operator fun invoke() {
        Text(
            fontSize = AsanaTheme.fontSizes.fieldLabel,
            fontWeight = FontWeight.Medium,
            text = "\u0645\u0628\u062f\u0627 \u062d\u0631\u06a9\u062a",
            color = if (region == null) grey else MaterialTheme.colorScheme.getNavy(),
            fontFamily = fontFamily
        )
    }
}
