/*
 * Exposes the currently provided dimension and font-size sets to composables through composition
 * locals.
 */
package com.evdetro.android.ui.theme

import androidx.compose.runtime.Composable

object AsanaTheme {
    val dimensions: Dimensions
        @Composable get() = LocalAppDimens.current
    val fontSizes: FontSizes
        @Composable get() = LocalAppFontSizes.current
}
