/*
 * Outlines a rectangle with a semicircular notch cut into each side edge at the same height, for
 * ticket-style cards.
 */
package com.evdetro.android.utils

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * notchPosition scales the height: 0 puts the notches at the top edge and 1 at the bottom edge.
 */
class TicketShape(private val notchPosition: Float) : Shape {
    /**
     * Notch radius in raw layout pixels, not dp, so the notch size does not change with screen
     * density.
     */
    private val cornerRadius = 30f

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height
        // For height 200 and notchPosition 0.5, midY is 100, and each notch spans y 70 to 130 and
        // cuts 30 px deep.
        val midY = height * notchPosition

        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(0f, midY - cornerRadius)
            // Starts at the top of a circle centred on the left edge and sweeps clockwise through
            // its rightmost point, so the notch bites inward.
            arcTo(
                rect = Rect(-cornerRadius, midY - cornerRadius, cornerRadius, midY + cornerRadius),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 180f,
                forceMoveTo = false
            )
            lineTo(0f, height)
            lineTo(width, height)
            lineTo(width, midY + cornerRadius)
            // Mirrors the left notch, running from the bottom of a circle centred on the right
            // edge clockwise through its leftmost point.
            arcTo(
                rect = Rect(
                    width - cornerRadius,
                    midY - cornerRadius,
                    width + cornerRadius,
                    midY + cornerRadius
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 180f,
                forceMoveTo = false
            )
            lineTo(width, 0f)
            close()
        }

        return Outline.Generic(path)
    }
}
