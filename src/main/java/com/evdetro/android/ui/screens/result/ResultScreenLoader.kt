/*
 * Draws a loading skeleton for the result screen: a lazily built column of ten ticket-shaped
 * placeholder cards whose bars and chips are painted with the shimmer brush. ResultScreenLoader
 * only sets the list's spacing, padding and item count from the theme dimensions, then hands each
 * slot to TicketItemLoader. TicketItemLoader stacks a full-size Canvas for the dashed tear line
 * under a padded Column holding three rows: a top row of two bars, a route row with start and end
 * markers, dashed connectors and a car icon, and a bottom row of chip blocks and a button bar.
 * Nothing is passed into a card, so every card is identical.
 */
package com.evdetro.android.ui.screens.result

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.utils.TicketShape
import com.evdetro.android.utils.shimmerBrush

@Composable
fun ResultScreenLoader(
    modifier: Modifier = Modifier
) {
    // Dimensions are read once from the theme: small sets the gap between cards and medium the
    // padding around the whole list.
    val dimens = AsanaTheme.dimensions

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dimens.small),
        contentPadding = PaddingValues(dimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The number of placeholder cards is fixed and does not depend on how many results will
        // arrive; the item index is ignored, so all cards render the same.
        val count = 10
        items(count) {
            TicketItemLoader()
        }
    }
}

/**
 * Builds one skeleton card whose layout mirrors a result ticket: outer ticket shape, tear line,
 * then placeholder rows painted with the shimmer brush.
 */
@Composable
fun TicketItemLoader() {

    val dimens = AsanaTheme.dimensions
    // One corner radius is shared by the outer clip and every inner placeholder bar, so changing
    // it restyles the whole card consistently.
    val cornerRadius = 12.dp
    // This fraction is used twice, for the TicketShape passed to the graphics layer and for the
    // height of the dashed line, so both stay in step when it changes.
    val curveRadiusFraction = 0.65f


    Box(
        modifier = Modifier
            .graphicsLayer {
                // With clip true, the shadow and the clipping both follow TicketShape. The later
                // RoundedCornerShape clip then applies on top of it. Height uses IntrinsicSize.Min
                // so the card is as tall as the Column's content rather than stretched by the
                // fillMaxSize Canvas.
                shadowElevation = 12.dp.toPx()
                shape = TicketShape(curveRadiusFraction)
                clip = true
            }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(shimmerBrush()),
        contentAlignment = Alignment.TopStart
    ) {

        // Dashed line across the ticket at the height of its side notches
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
        // Declared before the Column, so it is drawn underneath the placeholder content. It fills
        // the box, whose height comes from the Column through the intrinsic-size rule.
        Canvas(
            modifier = Modifier
                .background(Color.Transparent)
                .fillMaxSize()
        ) {
            // The line is placed at a fraction of the drawn height, not a fixed offset. For
            // example, a 200px tall card gives lineY = 200 × 0.65 = 130px.
            val lineY = size.height * curveRadiusFraction
            drawLine(
                color = grey,
                start = Offset(0f, lineY),
                end = Offset(size.width, lineY),
                strokeWidth = 3f,
                pathEffect = pathEffect
            )
        }

        // This padded Column is what gives the card its height, because the Canvas beside it has
        // no intrinsic size of its own.
        Column(
            Modifier
                .padding(dimens.large)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // SpaceBetween pushes the two equal 120dp bars to opposite edges, standing in for the
            // time and price.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // Time
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(shimmerBrush())
                        .height(8.dp)
                        .width(120.dp)
                )

                //Price
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(shimmerBrush())
                        .height(8.dp)
                        .width(120.dp)
                )
            }

            // The weights 1, 2 and 1 split the row's width, so each side bar takes a quarter and
            // the route section takes half.
            Row(
                modifier = Modifier
                    .padding(top = dimens.large)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {

                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(shimmerBrush())
                        .padding(horizontal = dimens.medium)
                        .weight(1f)
                        .height(8.dp)
                )

                // Inside the route section, the two dashed Canvases each take weight 1. They share
                // whatever width the two markers and the fixed 36dp icon leave over.
                Row(
                    modifier = Modifier
                        .padding(horizontal = dimens.medium)
                        .weight(2f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {

                    // The start marker is a short bar above a hollow circle drawn with a 3px
                    // stroke. The end marker further on uses a filled circle, so the two ends look
                    // different.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(cornerRadius))
                                .background(shimmerBrush())
                                .width(12.dp)
                                .height(2.dp)
                        )

                        Spacer(modifier = Modifier.height(dimens.tiny))

                        // A 6dp Canvas sets the circle's size. With no radius given, drawCircle
                        // uses half the smaller side of the Canvas, centred in it.
                        Canvas(modifier = Modifier.size(6.dp), onDraw = {
                            drawCircle(
                                color = grey,
                                style = Stroke(width = 3f)
                            )
                        })
                    }

                    // The top padding of dimens.large pushes this zero-height line down so it sits
                    // roughly level with the marker circles rather than the top of the row.
                    Canvas(
                        modifier = Modifier
                            .padding(start = dimens.tiny, top = dimens.large)
                            .weight(1f),
                        onDraw = {
                            drawLine(
                                color = grey,
                                start = Offset(0f, 0f),
                                end = Offset(size.width, 0f),
                                strokeWidth = 0f,
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
                            )
                        })

                    // Padding is applied on the start, top and end but not the bottom, which
                    // nudges the icon downward relative to the dashed lines beside it.
                    Icon(
                        painter = painterResource(R.drawable.modern_car),
                        contentDescription = "Modern Car Icon",
                        modifier = Modifier
                            .padding(
                                start = dimens.small,
                                top = dimens.small,
                                end = dimens.small
                            )
                            .size(36.dp),
                        tint = grey
                    )

                    // Mirrors the left connector, with end padding instead of start padding so the
                    // gap sits next to the end marker.
                    Canvas(
                        modifier = Modifier
                            .padding(top = dimens.large, end = dimens.tiny)
                            .weight(1f),
                        onDraw = {
                            drawLine(
                                color = grey,
                                start = Offset(0f, 0f),
                                end = Offset(size.width, 0f),
                                strokeWidth = 0f,
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
                            )
                        })

                    // The end marker repeats the start marker's bar and spacer but draws a filled
                    // circle, where the start marker's circle is stroked.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(cornerRadius))
                                .background(shimmerBrush())
                                .width(12.dp)
                                .height(2.dp)
                        )

                        Spacer(modifier = Modifier.height(dimens.tiny))

                        Canvas(modifier = Modifier.size(6.dp), onDraw = {
                            drawCircle(
                                color = grey
                            )
                        })
                    }
                }

                // Mirrors the left side bar and has the same weight of 1, which keeps the route
                // section centred.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(shimmerBrush())
                        .padding(horizontal = dimens.medium)
                        .weight(1f)
                        .height(8.dp)
                )
            }


            // Extra-large top padding separates the bottom row from the route row. SpaceBetween
            // puts the chip blocks at the start and the button bar at the end.
            Row(
                modifier = Modifier
                    .padding(top = dimens.extraLarge)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // The row and its blocks use the material assist chip height, so the placeholders
                // take the same vertical space as real chips.
                Row(
                    modifier = Modifier.height(AssistChipDefaults.Height),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {

                    // Ticket
                    Box(
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(cornerRadius)
                            )
                            .background(shimmerBrush())
                            .padding(0.dp)
                            .height(AssistChipDefaults.Height)
                            .width(80.dp)
                    )

                    // A small gap between the two 80dp chip placeholders.
                    Spacer(modifier = Modifier.width(dimens.small))

                    Box(
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(cornerRadius)
                            )
                            .background(shimmerBrush())
                            .padding(0.dp)
                            .height(AssistChipDefaults.Height)
                            .width(80.dp)
                    )
                }


                // Book Button
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(shimmerBrush())
                        .height(8.dp)
                        .width(100.dp)
                )
            }

        }
    }
}

/**
 * The preview renders on a 411×891dp reference phone at 420 dpi, so the card layout can be checked
 * at a typical phone width.
 */
@Preview(
    device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420,isRound=false"
)
@Composable
private fun ResultScreenLoaderPreview() {
    // The preview calls the default modifier, so the list fills the preview device.
    ResultScreenLoader()
}
