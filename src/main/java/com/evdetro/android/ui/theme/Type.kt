/*
 * Defines the font families, two scales of named text sizes and a composition local that carries
 * one scale down the tree. AsanaTheme chooses smallFontSizes or largeFontSizes by screen width and
 * passes it through ProvideFontSizes. Composables below then read LocalAppFontSizes.current and
 * use one of its role getters, so restyling a role means changing the base size it aliases. The
 * two extension properties at the end skip the provided scale and test screen width themselves.
 */
package com.evdetro.android.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text drawn with this family at one of these six weights uses the font resource paired with that
 * weight.
 */
val fontFamily =
    FontFamily(
        Font(2131230727, FontWeight.W400),
        Font(2131230726, FontWeight.W500),
        Font(2131230725, FontWeight.W300),
        Font(2131230728, FontWeight.W200),
        Font(2131230722, FontWeight.W700),
        Font(2131230721, FontWeight.W800),
    )

val onBoardingFontFamily =
    FontFamily(
        Font(2131230723, FontWeight.W400),
        Font(2131230724, FontWeight.W700),
    )

val boldFontFamily =
    FontFamily(
        Font(2131230720, FontWeight.W400),
    )

val Typography = Typography()

/** One set of font sizes, from the smallest to the largest. */
data class FontSizes(
    val headingXs: TextUnit,
    val headingSmall: TextUnit,
    val headingM: TextUnit,
    val headingLarge: TextUnit,
    val standardXs: TextUnit,
    val standardM: TextUnit,
    val standardLarge: TextUnit,
    val subtitleS: TextUnit,
    val subtitleM: TextUnit,
    val subtitleL: TextUnit,
    val title: TextUnit,
    val largeTitle: TextUnit,
    val displayTitle: TextUnit,
) {
    // What callers size text by, each one of the sizes above. UpdateDialog uses titleSize and body
    // where its twin ConfirmDialog uses large and small.
    val extraSmall get() = headingM
    val navigationLabel get() = headingM
    val small get() = standardXs
    val body get() = standardXs
    val label get() = standardXs
    val textSize get() = standardXs
    val fieldLabel get() = standardXs
    val chipLabel get() = standardXs
    val chipTitle get() = standardXs
    // Roles are getters rather than stored values, so each one follows whichever set is provided;
    // for example, button is 13.sp in smallFontSizes and 15.sp in largeFontSizes.
    val button get() = standardM
    val errorActionText get() = standardM
    val medium get() = standardLarge
    val fieldTextSize get() = standardLarge
    val itemTitle get() = standardLarge
    val descriptionSize get() = standardLarge
    val subtitleSize get() = standardLarge
    val primaryFontSize get() = standardLarge
    val large get() = subtitleS
    val titleSize get() = subtitleS
    val header get() = subtitleS
    val heading get() = subtitleM
    val brand get() = subtitleM
    val bodyLineHeight get() = subtitleM
    val logo get() = largeTitle
}

/**
 * Every size in largeFontSizes is 2.sp larger than its counterpart here, except title, which is
 * 23.sp here against 24.sp there.
 */
val smallFontSizes =
    FontSizes(
        headingXs = 8.sp,
        headingSmall = 9.sp,
        headingM = 10.sp,
        headingLarge = 11.sp,
        standardXs = 12.sp,
        standardM = 13.sp,
        standardLarge = 14.sp,
        subtitleS = 16.sp,
        subtitleM = 18.sp,
        subtitleL = 20.sp,
        title = 23.sp,
        largeTitle = 24.sp,
        displayTitle = 26.sp,
    )

val largeFontSizes =
    FontSizes(
        headingXs = 10.sp,
        headingSmall = 11.sp,
        headingM = 12.sp,
        headingLarge = 13.sp,
        standardXs = 14.sp,
        standardM = 15.sp,
        standardLarge = 16.sp,
        subtitleS = 18.sp,
        subtitleM = 20.sp,
        subtitleL = 22.sp,
        title = 24.sp,
        largeTitle = 26.sp,
        displayTitle = 28.sp,
    )

/**
 * Reads of a static local are not tracked, so providing a new value recomposes the whole subtree.
 * Any read outside a ProvideFontSizes call gets the default, smallFontSizes.
 */
val LocalAppFontSizes = staticCompositionLocalOf { smallFontSizes }

@Composable
fun ProvideFontSizes(
    fontSizes: FontSizes,
    content: @Composable () -> Unit,
) {
    val fontSizesState = remember { fontSizes }
    CompositionLocalProvider(LocalAppFontSizes provides fontSizesState, content = content)
}

/**
 * The result depends only on screen width, not on the receiver's sizes: 360 dp or less gives
 * 34.sp, and anything wider gives 31.sp.
 */
val FontSizes.titleFontSize: TextUnit
    @Composable get() {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        return if (screenWidthDp <= 360) 34.sp else 31.sp
    }

/**
 * This uses the same inclusive 360 dp test as AsanaTheme. When the receiver is the set AsanaTheme
 * chose, the 12.sp or 14.sp result equals that set's standardXs.
 */
val FontSizes.captionFontSize: TextUnit
    @Composable get() {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        return if (screenWidthDp <= 360) 12.sp else 14.sp
    }
