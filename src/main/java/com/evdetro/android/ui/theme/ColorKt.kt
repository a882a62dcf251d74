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

val paletteColor1 = Color(0xFFD0BCFF) // light purple
val paletteColor2 = Color(0xFFCCC2DC) // light purple-grey
val paletteColor3 = Color(0xFFEFB8C8) // light pink
val paletteColor4 = Color(0xFF6650A4) // purple
val paletteColor5 = Color(0xFF625B71) // purple-grey
val paletteColor6 = Color(0xFF7D5260) // pink
val paletteColor7 = Color(0xFF888888) // grey
val paletteColor8 = Color(0xFF329B00) // green
val paletteColor9 = Color(0xFFFF6700) // orange
val paletteColor10 = Color(0xFFDE0000) // red
val paletteColor11: Color = Color(0xFFCA0F00) // dark red
val paletteColor12 = Color(0xFF198754) // dark green
val paletteColor13 = Color(0xFF0069FF) // blue
val paletteColor14 = Color(0xFF002FA9) // dark blue
// The light blue is the 15th colour: callers fill with it under dark-blue text and icons.
val paletteColor15 = Color(0xFFCFE3FF) // light blue
/**
 * Holds the same value as paletteColor13, but changing one literal does not change the other.
 */
val paletteColor16 = Color(0xFF0069FF) // accent blue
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
fun ColorScheme.getSchemeColor1(): Color { // light grey
    isSystemInDarkTheme()
    return Color(0xFFDCDCDC)
}
/**
 * Same navy as the first blueGradient stop, while getSchemeColor5() matches the second stop.
 */
@Composable
fun ColorScheme.getSchemeColor2(): Color { // navy
    isSystemInDarkTheme()
    return Color(0xFF00337C)
}
@Composable
fun ColorScheme.getSchemeColor3(): Color { // off-white
    isSystemInDarkTheme()
    return Color(0xFFFAFAFA)
}
@Composable
fun ColorScheme.getSchemeColor4(): Color { // near black
    isSystemInDarkTheme()
    return Color(0xFF111111)
}
@Composable
fun ColorScheme.getSchemeColor5(): Color { // bright blue
    isSystemInDarkTheme()
    return Color(0xFF005ADC)
}
/**
 * Returns exactly the same color as getSchemeColor3(), as getSchemeColor7() and getSchemeColor8() do for
 * getSchemeColor2() and getSchemeColor4().
 */
@Composable
fun ColorScheme.getSchemeColor6(): Color { // off-white
    isSystemInDarkTheme()
    return Color(0xFFFAFAFA)
}
@Composable
fun ColorScheme.getSchemeColor7(): Color { // navy
    isSystemInDarkTheme()
    return Color(0xFF00337C)
}
@Composable
fun ColorScheme.getSchemeColor8(): Color { // near black
    isSystemInDarkTheme()
    return Color(0xFF111111)
}
@Composable
fun ColorScheme.getSchemeColor9(): Color { // pale grey
    isSystemInDarkTheme()
    return Color(0xFFEDEDED)
}
