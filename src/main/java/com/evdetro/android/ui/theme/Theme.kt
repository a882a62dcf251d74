/*
 * Builds the app theme from the device: a color scheme, a spacing set and a font-size set. Spacing
 * and font sizes switch on screen width, and colors come from the wallpaper on Android 12 and
 * later unless dynamicColor is false, else from the fixed schemes below. Side effects write the
 * status bar after each successful composition, and content runs inside three nested providers.
 */
package com.evdetro.android.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController

private val darkColorScheme =
    darkColorScheme(
        primary = lightPurple,
        secondary = lightPurpleGrey,
        tertiary = lightPink,
    )

private val lightColorScheme =
    lightColorScheme(
        primary = purple,
        secondary = purpleGrey,
        tertiary = pink,
    )

@Composable
fun AsanaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The bound is inclusive, so a 360 dp wide screen gets denseDimensions and smallFontSizes,
    // while a 361 dp screen gets defaultDimensions and largeFontSizes.
    val dimens = if (screenWidthDp <= 360) denseDimensions else defaultDimensions
    val fontSizes = if (screenWidthDp <= 360) smallFontSizes else largeFontSizes

    val colorScheme =
        when {
            // Dynamic schemes need API 31 (Android 12). On older devices this branch is skipped
            // even when dynamicColor is true, and the fixed schemes are used instead.
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val context = LocalContext.current
                if (darkTheme) {
                    dynamicDarkColorScheme(context)
                } else {
                    dynamicLightColorScheme(context)
                }
            }
            darkTheme -> darkColorScheme
            else -> lightColorScheme
        }
    val view = LocalView.current
    // In edit mode, such as a layout preview, the view's context is not an Activity, so the window
    // cast and writes happen only on a device.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.surface.toArgb()
            WindowCompat.getInsetsController(
                window,
                view,
            ).isAppearanceLightStatusBars = darkTheme
        }
    }

    val systemUiController = rememberSystemUiController()
    // This effect is registered after the one above, so in each composition it is applied second
    // to the same status bar.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = blue,
            darkIcons = false,
        )
    }

    // The providers are nested so that content can read the chosen dimensions, font sizes and
    // color scheme all together.
    ProvideDimens(dimens) {
        ProvideFontSizes(fontSizes) {
            MaterialTheme(
                colorScheme = colorScheme,
                typography = Typography,
                content = content,
            )
        }
    }
}
