/*
 * Defines the app's fixed palette: plain color constants, two gradient brushes built from the same
 * navy and bright-blue pair, and ColorScheme extension properties that return constant colors. The
 * extensions are composable getters, so they can only be read during composition, while the
 * top-level constants can be read anywhere.
 */
package com.evdetro.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val lightPurple = Color(0xFFD0BCFF)
val lightPurpleGrey = Color(0xFFCCC2DC)
val lightPink = Color(0xFFEFB8C8)
val purple = Color(0xFF6650A4)
val purpleGrey = Color(0xFF625B71)
val pink = Color(0xFF7D5260)
val grey = Color(0xFF888888)
val green = Color(0xFF329B00)
val orange = Color(0xFFFF6700)
val red = Color(0xFFDE0000)
val darkRed: Color = Color(0xFFCA0F00)
val darkGreen = Color(0xFF198754)
val blue = Color(0xFF0069FF)
val darkBlue = Color(0xFF002FA9)
val lightBlue = Color(0xFFCFE3FF)
/**
 * Holds the same value as blue, but changing one literal does not change the other.
 */
val accentBlue = Color(0xFF0069FF)
val blueGradient = Brush.horizontalGradient(
        listOf(
                Color(0xFF00337C),
                Color(0xFF005ADC)
        )
)
/**
 * Uses the same two stops as blueGradient, each at 38% opacity (alpha 0.38).
 */
val blueGradientTranslucent = Brush.horizontalGradient(
        listOf(
                Color(0xFF00337C).copy(alpha = 0.38f),
                Color(0xFF005ADC).copy(alpha = 0.38f)
        )
)

// The theme is read, but light and dark theme use the same colors.
@Composable
fun ColorScheme.getLightGrey(): Color {
    isSystemInDarkTheme()
    return Color(0xFFDCDCDC)
}
/**
 * Same navy as the first blueGradient stop, while getBrightBlue() matches the second stop.
 */
@Composable
fun ColorScheme.getNavyAlt(): Color {
    isSystemInDarkTheme()
    return Color(0xFF00337C)
}
@Composable
fun ColorScheme.getOffWhiteAlt(): Color {
    isSystemInDarkTheme()
    return Color(0xFFFAFAFA)
}
@Composable
fun ColorScheme.getNearBlackAlt(): Color {
    isSystemInDarkTheme()
    return Color(0xFF111111)
}
@Composable
fun ColorScheme.getBrightBlue(): Color {
    isSystemInDarkTheme()
    return Color(0xFF005ADC)
}
/**
 * Returns exactly the same color as getOffWhiteAlt(), as getNavy() and getNearBlack() do for
 * getNavyAlt() and getNearBlackAlt().
 */
@Composable
fun ColorScheme.getOffWhite(): Color {
    isSystemInDarkTheme()
    return Color(0xFFFAFAFA)
}
@Composable
fun ColorScheme.getNavy(): Color {
    isSystemInDarkTheme()
    return Color(0xFF00337C)
}
@Composable
fun ColorScheme.getNearBlack(): Color {
    isSystemInDarkTheme()
    return Color(0xFF111111)
}
@Composable
fun ColorScheme.getPaleGrey(): Color {
    isSystemInDarkTheme()
    return Color(0xFFEDEDED)
}
