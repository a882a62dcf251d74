/*
 * Draws a fixed-height ticket card with its text, chips and price written directly into the code,
 * so the composable takes no parameters. A Box clips and shadows itself with TicketShape, and a
 * Canvas behind the content draws a dashed line across the width. A ConstraintLayout places three
 * rows over the Canvas: a header pinned to the top, a route row linked under the header, and a
 * footer pinned to the bottom. The only value the shape and the Canvas share is topHeightFraction.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.evdetro.android.ui.screens.result.ticketItem.TicketDestinationImage
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.green
import com.evdetro.android.utils.TicketShape

@Composable
fun PassengerItem() {
    // The card height is fixed, so the separator sits at 165 × 0.65 = 107.25dp from the top.
    // Changing either value moves the line.
    val totalHeight = 165.dp
    // The same fraction is passed to TicketShape and to the Canvas line, so changing it here moves
    // both together.
    val topHeightFraction = 0.65f

    // The intervals are in pixels, not dp: 10px drawn, then 10px skipped, starting at phase 0.
    val dashEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)

    // The graphicsLayer uses TicketShape for both the shadow outline and its clip.
    // RoundedCornerShape then clips again, and the white background comes after both clips, so it
    // fills only the clipped area.
    Box(
        modifier = Modifier
            .graphicsLayer {
                // toPx works here because the graphicsLayer scope is a Density, so 12dp becomes
                // device pixels.
                shadowElevation = 12.dp.toPx()
                shape = TicketShape(topHeightFraction)
                clip = true
            }
            .height(totalHeight)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
    ) {
        // The Canvas is the Box's first child, so it draws beneath the ConstraintLayout. It has no
        // padding, so its line runs edge to edge while the text stays inset.
        Canvas(modifier = Modifier
            .background(Color.Transparent)
            .fillMaxSize()) {
            // Dashed separator where the ticket shape is notched
            val y = size.height * topHeightFraction
            // The stroke width is 3 pixels, not dp. The line spans the Canvas's full width at the
            // computed y.
            drawLine(
                color = grey,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = 3f,
                pathEffect = dashEffect
            )
        }
        // Padding comes before fillMaxSize, so every row is inset by the large dimension on all
        // four sides of the 165dp card.
        ConstraintLayout(
            modifier = Modifier
                .padding(AsanaTheme.dimensions.large)
                .fillMaxSize()
        ) {
            // The three refs tie each Row below to its constraints; bodyRow also links to topRow's
            // edges.
            val (topRow, bodyRow, bottomRow) = createRefs()

            Row(
                modifier = Modifier
                    .constrainAs(topRow) {
                        // Linking start, top and end to the parent keeps the header at the top
                        // edge across the full inner width.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // With SpaceBetween, this text sits at the start edge and the time group at the
                // end edge.
                Text(
                    text = "سواری سمند سورن",
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.medium,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                )

                // The nested Row keeps the time and the text after it together as one unit at the
                // end edge.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    Text(
                        text = "16:30",
                        color = MaterialTheme.colorScheme.getNearBlack(),
                        fontSize = AsanaTheme.fontSizes.medium,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily,
                    )
                    // The small spacer separates the time from the following label.
                    Spacer(modifier = Modifier.width(AsanaTheme.dimensions.small))
                    Text(
                        text = "بعد از ظهر",
                        color = MaterialTheme.colorScheme.getNearBlack(),
                        fontSize = AsanaTheme.fontSizes.small,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily,
                    )
                }
            }

            // The body row is linked only to topRow, and its top padding adds the large dimension
            // of space below the header.
            Row(
                modifier = Modifier
                    .constrainAs(bodyRow) {
                        top.linkTo(topRow.bottom)
                        start.linkTo(topRow.start)
                        end.linkTo(topRow.end)
                    }
                    .padding(top = AsanaTheme.dimensions.large)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Every child of this Row has a weight and there is no spacing, so widths split
                // 2:4:2. For a 320dp row, each text gets 80dp including its horizontal padding and
                // the image gets 160dp. Long names are cut to one line with an ellipsis.
                Text(
                    text = "شهر نمونه",
                    modifier = Modifier
                        .padding(horizontal = AsanaTheme.dimensions.medium)
                        .weight(2f, fill = true),
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.large,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The middle slot takes half the row width through weight 4 of a total of 8.
                TicketDestinationImage(modifier = Modifier.weight(4f, fill = true))

                Text(
                    text = "فردوس",
                    modifier = Modifier
                        .padding(horizontal = AsanaTheme.dimensions.medium)
                        .weight(2f, fill = true),
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.large,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The footer is anchored to the parent bottom, not to bodyRow, so its position does
            // not depend on the height of the route row.
            Row(
                modifier = Modifier
                    .constrainAs(bottomRow) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Setting the height to AssistChipDefaults.Height makes the wrapper match the
                // chips' own height.
                Row(
                    modifier = Modifier.height(AssistChipDefaults.Height),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // With enabled = false, the chip ignores clicks, so the empty onClick never
                    // runs. The disabled border colour is set to navy so the outline does not use
                    // the default disabled colour.
                    AssistChip(
                        onClick = { },
                        label = { passengerCountLabel() },
                        enabled = false,
                        trailingIcon = {
                            passengerIcon()
                        },
                        border = AssistChipDefaults.assistChipBorder(
                            enabled = false,
                            disabledBorderColor = MaterialTheme.colorScheme.getNavy()
                        )
                    )

                    // The medium spacer keeps the two chips apart.
                    Spacer(modifier = Modifier.width(AsanaTheme.dimensions.medium))

                    // This chip uses the same disabled, navy-bordered setup as the first; only its
                    // label and icon differ.
                    AssistChip(
                        onClick = { },
                        label = { dateLabel() },
                        enabled = false,
                        trailingIcon = {
                            calendarIcon()
                        },
                        border = AssistChipDefaults.assistChipBorder(
                            enabled = false,
                            disabledBorderColor = MaterialTheme.colorScheme.getNavy()
                        )
                    )
                }

                // With SpaceBetween, the green price text sits at the end edge, opposite the chip
                // group.
                Text(
                    text = "122,000 تومان",
                    color = green,
                    fontSize = AsanaTheme.fontSizes.medium,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                )
            }
        }
    }
}

@Composable
private fun PassengerItemPreview() {
    // PassengerItem takes no arguments, so the preview renders it as is.
    PassengerItem()
}
