package com.evdetro.android.ui.screens.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.grey

/**
 * Label for the start-date field. Its color follows the date: grey while the date is
 * empty, otherwise the scheme's getNavy.
 */
class StartDateLabel(private val date: String) {
    @Composable
    operator fun invoke() {
        Text(
            fontSize = AsanaTheme.fontSizes.fieldLabel,
            fontWeight = FontWeight.Medium,
            text = "\u062a\u0627\u0631\u06cc\u062e \u062d\u0631\u06a9\u062a",
            color = if (date.isEmpty()) grey else MaterialTheme.colorScheme.getNavy(),
            fontFamily = fontFamily
        )
    }
}
