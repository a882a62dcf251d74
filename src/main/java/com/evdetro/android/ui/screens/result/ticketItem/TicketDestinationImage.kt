/*
 * Draws the route graphic placed between origin and destination on the ticket cards. From start to
 * end it shows a labelled outlined circle, a dashed line, a car icon, a second dashed line and a
 * labelled filled circle. Both dashed Canvases take weight 1f, so they share equally whatever
 * width the caller's modifier leaves after the two markers and the 36.dp icon. All drawing uses
 * grey and the theme's navy and near-black.
 */
package com.evdetro.android.ui.screens.result.ticketItem

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.grey

/**
 * Gets its width from the caller's modifier, such as weight(4f) in the ticket rows. Only the
 * markers and the icon have fixed sizes, and the dashed lines stretch to fill the rest.
 */
@Composable
fun TicketDestinationImage(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Start Circle (Custom Open Circle)
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "مبدا",
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.primaryFontSize,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            )
            Spacer(modifier = Modifier.height(AsanaTheme.dimensions.horizontalSpacing))
            // With no radius given, drawCircle uses half the 6.dp canvas size. The 3-pixel stroke
            // is centred on that radius, so half of it falls just outside the canvas.
            Canvas(modifier = Modifier.size(6.dp)) {
                drawCircle(
                    color = grey, // Circle color
                    style = Stroke(
                        width = 3f // Stroke thickness
                    )
                )
            }
        }
        // Dashed Line (Start)
        Canvas(
            modifier = Modifier
                .padding(
                    start = AsanaTheme.dimensions.horizontalSpacing,
                    top = AsanaTheme.dimensions.verticalSpacing
                )
                .weight(1f)
        ) {
            // This Canvas has no height of its own, so the line at y = 0 sits right under its top
            // padding. That padding is what lowers the line toward the circles. drawLine's default
            // stroke width is a hairline, and the 10/10 dash intervals are in pixels.
            drawLine(
                color = grey,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
            )
        }

        // Car Icon
        Icon(
            painter = painterResource(id = R.drawable.modern_car),
            contentDescription = "Modern Car Icon",
            modifier = Modifier
                .padding(
                    start = AsanaTheme.dimensions.iconPadding,
                    end = AsanaTheme.dimensions.iconPadding,
                    top = AsanaTheme.dimensions.iconPadding
                )
                .size(36.dp),
            tint = MaterialTheme.colorScheme.getNavy()
        )
        // Dashed Line (End)
        Canvas(
            modifier = Modifier
                .padding(
                    end = AsanaTheme.dimensions.horizontalSpacing,
                    top = AsanaTheme.dimensions.verticalSpacing
                )
                .weight(1f)
        ) {
            // Uses end padding where the first line uses start padding, so the gaps next to the
            // two outer markers match.
            drawLine(
                color = grey,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
            )
        }
        // End Circle (Custom Filled Circle)
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "مقصد",
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.primaryFontSize,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            )
            Spacer(modifier = Modifier.height(AsanaTheme.dimensions.horizontalSpacing))

            // Without a style, drawCircle fills the whole 6.dp circle, which sets the destination
            // marker apart from the outlined origin marker.
            Canvas(modifier = Modifier.size(6.dp)) {
                drawCircle(
                    color = grey
                )
            }
        }
    }
}

/**
 * Called with the default Modifier, so the dashed lines only get the width the preview layout
 * gives the Row.
 */
@Preview
@Composable
fun TicketDestinationImagePreview() {
    TicketDestinationImage()
}
