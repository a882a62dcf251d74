/*
 * Holds two dimension sets and provides one of them to the composition tree, plus a touch-target
 * size chosen by screen width. Composables read the active set through LocalAppDimens, directly or
 * via AsanaTheme.dimensions.
 */
package com.evdetro.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One dimension set. The sets below are written in plain dp numbers; each member is that number as
 * Dp.
 */
class Dimensions(
        extraTiny: Float,
        tiny: Float,
        small: Float,
        medium: Float,
        regular: Float,
        large: Float,
        extraLarge: Float,
        extraExtraLarge: Float,
        extraExtraExtraLarge: Float,
        extraExtraExtraExtraLarge: Float,
        huge: Float
) {
    val extraTiny: Dp = extraTiny.dp
    val tiny: Dp = tiny.dp
    val small: Dp = small.dp
    val medium: Dp = medium.dp
    val regular: Dp = regular.dp
    val large: Dp = large.dp
    val extraLarge: Dp = extraLarge.dp
    val extraExtraLarge: Dp = extraExtraLarge.dp
    val extraExtraExtraLarge: Dp = extraExtraExtraLarge.dp
    val extraExtraExtraExtraLarge: Dp = extraExtraExtraExtraLarge.dp
    val huge: Dp = huge.dp

    // What callers size things by, each one of the sizes above. UpdateDialog uses horizontalPadding,
    // sectionSpacing and dialogPadding where its twin ConfirmDialog uses medium, large and extraLarge.
    val indicatorPadding get() = tiny
    val paddingCompact get() = tiny
    val spacing get() = small
    val itemSpacing get() = small
    val verticalPadding get() = small
    val verticalSpacing get() = small
    val horizontalSpacing get() = small
    val iconSpacing get() = small
    val iconTextSpacing get() = small
    val iconPadding get() = small
    val innerPadding get() = small
    val spacerWidth get() = small
    val topSpacing get() = small
    val titleBottomPadding get() = small
    val dividerTopPadding get() = small
    val textSpacing get() = small
    val radius get() = small
    val fieldTopPadding get() = small
    val horizontalPadding get() = medium
    val cardPadding get() = medium
    val fieldSpacing get() = medium
    val groupSpacing get() = medium
    val chipPadding get() = medium
    val descriptionTopPadding get() = medium
    val padding get() = regular
    val contentPadding get() = regular
    val screenPadding get() = regular
    val screenHorizontalPadding get() = regular
    val screenVerticalPadding get() = regular
    val pagePadding get() = regular
    val defaultPadding get() = regular
    val fieldPadding get() = regular
    val bottomPadding get() = regular
    val topPadding get() = regular
    val paddingStart get() = regular
    val paddingEnd get() = regular
    val buttonPadding get() = regular
    val buttonSpacing get() = regular
    val buttonTopPadding get() = regular
    val titleSpacing get() = regular
    val headerSpacing get() = regular
    val sectionSpacing get() = large
    val sectionPadding get() = large
    val dialogPadding get() = extraLarge
    val descriptionHorizontalPadding get() = extraLarge
    val dividerStartInset get() = extraExtraLarge
    val image get() = huge
}

internal val defaultDimensions = Dimensions(
        extraTiny = 2f,
        tiny = 4f,
        small = 8f,
        medium = 12f,
        regular = 16f,
        large = 20f,
        extraLarge = 24f,
        extraExtraLarge = 32f,
        extraExtraExtraLarge = 36f,
        extraExtraExtraExtraLarge = 40f,
        huge = 64f
)

/**
 * Every value is 0.75 times its defaultDimensions counterpart, e.g. 16 × 0.75 = 12 for regular and
 * 64 × 0.75 = 48 for huge.
 */
internal val denseDimensions = Dimensions(
        extraTiny = 1.5f,
        tiny = 3f,
        small = 6f,
        medium = 9f,
        regular = 12f,
        large = 15f,
        extraLarge = 18f,
        extraExtraLarge = 24f,
        extraExtraExtraLarge = 27f,
        extraExtraExtraExtraLarge = 30f,
        huge = 48f
)

/**
 * Without an enclosing ProvideDimens, readers get denseDimensions, not defaultDimensions.
 */
val LocalAppDimens: ProvidableCompositionLocal<Dimensions> =
        staticCompositionLocalOf { denseDimensions }

@Composable
fun ProvideDimens(dimensions: Dimensions, content: @Composable() () -> Unit) {
    // Unkeyed remember keeps the first dimensions passed at this call site for as long as it stays
    // in composition.
    val appDimens = remember { dimensions }
    CompositionLocalProvider(
            LocalAppDimens provides appDimens,
            content = content
    )
}

/**
 * Ignores the receiver's values and depends only on screen width: 360 dp gives 38, 361 dp gives
 * 48.
 */
val Dimensions.touchTargetSize: Float
    @Composable
    get() {
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp
        val isSmallScreen = screenWidthDp <= 360
        return if (isSmallScreen) 38f else 48f
    }
