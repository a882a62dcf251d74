/*
 * Supplies the welcome screen's button content as a composable row lambda that draws one fixed
 * text label, taking its size from the theme's provided font sizes.
 */
package com.evdetro.android.ui.screens.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

val skipButtonLabel: @Composable() (RowScope.() -> Unit) = {
    Text(
        text = "ورود به آسانا",
        color = Color(0xFF05445E),
        fontSize = AsanaTheme.fontSizes.button,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
}
