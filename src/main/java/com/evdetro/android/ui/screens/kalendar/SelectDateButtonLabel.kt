/*
 * Supplies a fixed button label: one bold white text using the theme's button font size and the
 * shared font family, with no parameters or state.
 */
package com.evdetro.android.ui.screens.kalendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

/**
 * The lambda lives in an object, so every caller reuses one instance as a RowScope content slot.
 */
internal object SelectDateButtonLabel {
    // Content of the date selection button
    val content: @Composable RowScope.() -> Unit = {
        Text(
            "انتخاب تاریخ",
            color = Color.White,
            fontSize = AsanaTheme.fontSizes.button,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
    }
}
