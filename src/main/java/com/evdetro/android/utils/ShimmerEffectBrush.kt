/*
 * Builds an animated, translucent white gradient brush for shimmer placeholders, which is
 * re-evaluated on each animation frame during composition.
 */
package com.evdetro.android.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
internal fun shimmerBrush(): Brush {
    val shimmerColors = listOf(
        Color.White.copy(alpha = 0.5f),
        Color.White.copy(alpha = 0.2f),
        Color.White.copy(alpha = 0.5f),
    )
    // Remembered across recompositions so the animation keeps running; it must be called from a
    // composable.
    val transition = rememberInfiniteTransition(label = "")
    // Moves linearly from 0 to 1000 over one second, then jumps back to 0 and repeats.
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 1000, easing = LinearEasing)
        ), label = ""
    )
    // The gradient runs from the origin to (t, t), so at 500 ms it ends at (500, 500) with the dim
    // middle stop at (250, 250).
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(x = translateAnimation, y = translateAnimation)
    )
}
