package com.evdetro.android.ui.screens.details

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.schemeColor7
import com.evdetro.android.ui.theme.paletteColor7

/**
 * Shows the fixed phone label, coloured by whether the captured value is empty. Whitespace-only
 * text counts as non-empty.
 */
@Composable
internal fun SupervisorBox114(value: String) {
    val labelSize = AsanaTheme.fontSizes.label
    val fontWeight = FontWeight.Medium
    val family = fontFamily
    val color = if (value.isEmpty()) {
        paletteColor7
    } else {
        MaterialTheme.colorScheme.schemeColor7
    }
    Text(
        /**
         * شماره تلفن
         */
        "شماره موبایل",
        Modifier,
        color,
        labelSize,
        null,
        fontWeight,
        family,
    )
}
