/*
 * Renders a trip as a white card clipped to TicketShape, and separately draws a stroked path of a
 * notched ticket outline. DriverTicketItem stacks three layers in one Box. The first is a dashed
 * divider Canvas at a fixed height ratio. The second is a three-row Column with car and time, then
 * origin, the TicketDestinationImage route graphic and destination, then empty-capacity and date
 * chips beside the price. The Box sizes itself to that Column, so the divider's position follows
 * the content height. A tap anywhere on the card passes the same TripResult it shows back through
 * onItemClicked. TicketOutline shares no state with the card and draws only a path in a fixed-size
 * Spacer.
 */
package com.evdetro.android.ui.screens.result.ticketItem

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evdetro.android.data.response.trips.TripResult
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.TicketShape
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import com.evdetro.android.R

/**
 * Kept as a composable lambda rather than a function so it can be passed as is into an AssistChip
 * trailingIcon slot; the painter and the theme tint are resolved each time that slot composes.
 */
val driverPassengerIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.outline_group_24),
        contentDescription = "Passenger Icon",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.getNearBlack()
    )
}
/**
 * Uses the same 16.dp size and getNearBlack tint as the passenger icon above, so the two look
 * alike.
 */
val driverCalendarIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.outline_calendar_today_24),
        contentDescription = "Calendar Icon",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.getNearBlack()
    )
}

/**
 * Shows TicketOutline with no background, so only its red stroke appears in the preview pane.
 */
@Preview(showBackground = false)
@Composable
fun TicketOutlinePreview()
{
    TicketOutline()
}


/**
 * Draws the outline on a 200.dp tall, full-width Spacer with a 10-pixel red stroke; it takes no
 * parameters and shows no content, only the stroked path.
 */
@Composable
fun TicketOutline()
{

    Spacer(
        modifier = Modifier
            .drawWithCache {
                // drawWithCache builds the Path once per size and reuses it on later draws; every
                // value below is in pixels.
                val width = size.width
                val height = size.height
                // Example: at density 1 a 200-pixel height puts the divider at 140 and the radius
                // at 16, so the left notch spans y = 124 to 156.
                val dividerHeight = height * 0.7f
                val circleRadius = 16.dp.toPx()
                val path = Path().apply {
                    // Upper Circle
                    moveTo(0f, 0f)
                    lineTo(0f, dividerHeight - circleRadius)
                    moveTo(0f, dividerHeight - circleRadius)
                    // The rect is a circle centred on the left edge at dividerHeight. Starting at
                    // 270 degrees (its top, the current point) and sweeping 270 degrees clockwise,
                    // the arc passes the inward point at x = circleRadius and the bottom, and ends
                    // at the circle's leftmost point, outside the Spacer.
                    arcTo(
                        rect = Rect(
                            left = 0f - circleRadius,
                            top = dividerHeight - circleRadius,
                            right = circleRadius,
                            bottom = dividerHeight + circleRadius
                        ),
                        startAngleDegrees = 270f,
                        sweepAngleDegrees = 270f,
                        forceMoveTo = false
                    )
                    // The arc ends at x = -circleRadius, so this jumps back to the left edge just
                    // below the notch before the outline carries on down.
                    moveTo(0f, dividerHeight + circleRadius)

                    // Lower Circle
                    lineTo(0f, height)
                    lineTo(width, height)
                    lineTo(width, dividerHeight + circleRadius)
                    // This circle is centred on the right edge. The arc starts at 90 degrees, its
                    // bottom, which is the current point, so forceMoveTo = false adds no joining
                    // segment. Sweeping 270 degrees clockwise passes the inward point at width -
                    // circleRadius and the top, and ends at the circle's rightmost point.
                    arcTo(
                        rect = Rect(
                            left = width - circleRadius,
                            top = dividerHeight - circleRadius,
                            right = circleRadius + width,
                            bottom = dividerHeight + circleRadius
                        ),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = 270f,
                        forceMoveTo = false
                    )

                    lineTo(width, 0f) //top right
                    lineTo(0f, 0f)
                }

                // Stroke width 10 is in pixels and centred on the path, so half of it lies outside
                // the Spacer along the left edge and the bottom.
                onDrawBehind {
                    drawPath(
                        path = path,
                        color = Color.Red,
                        style = Stroke(
                            width = 10f
                        )
                    )
                }
            }
            .height(200.dp)
            .fillMaxWidth()
    )
}


/**
 * Shows one trip as a clickable card whose height comes from its text rows, not from the caller;
 * the modifier passed in is applied first, ahead of the shadow and clip.
 */
@Composable
fun DriverTicketItem(
    modifier: Modifier = Modifier,
    onItemClicked: (TripResult) -> Unit,
    trip: TripResult
) {
    // Height fraction of the ticket at which the cut-outs and the dashed divider sit
    val ticketDivisionRatio = 0.65f

    // Modifier order matters here. The shadow is applied before the graphicsLayer, so it keeps the
    // 12.dp rounded-rectangle outline. The white background and the click ripple come after the
    // clip and follow TicketShape. height(IntrinsicSize.Min) gives the fillMaxSize Canvas the same
    // height as the text Column.
    Box(
        modifier = modifier
            .shadow(
                shape = RoundedCornerShape(12.dp),
                elevation = 8.dp)
            .graphicsLayer {
                // The same ratio is handed to TicketShape and to the divider Canvas below, so
                // changing ticketDivisionRatio moves both together.
                shape = TicketShape(ticketDivisionRatio)

                // clip = true makes the layer cut everything drawn after it in this chain to the
                // shape, including the background and content.
                clip = true
            }
            .background(Color.White)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .clickable { onItemClicked(trip) },


        contentAlignment = Alignment.TopCenter
    ) {

        // Dash and gap are each 10 pixels, not dp, so the pattern looks finer on higher-density
        // screens.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))

        Canvas(modifier = Modifier.background(Color.Transparent).fillMaxSize().align(Alignment.Center)) {

            // Example: on a card 180 pixels tall the dashed line runs across the full width at y =
            // 117.
            val dividerY = size.height * ticketDivisionRatio

            drawLine(
                color = grey,
                start = Offset(x = 0f, y = dividerY), // 0% of available width at dividerY
                end = Offset(x = size.width, y = dividerY), // 100% of available width at dividerY
                strokeWidth = 3f,
                pathEffect = pathEffect
            )
        }

        Column(
            modifier = Modifier
                .padding(AsanaTheme.dimensions.medium)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // car may be null and then shows as empty text; time is shown exactly as it
                // arrives, with no formatting.
                Text(
                    text = trip.car.orEmpty(),
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.large,
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Normal
                )
                Text(
                    text = trip.time,
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.large,
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Normal
                )


            }
            Row(
                Modifier
                    .padding(top = AsanaTheme.dimensions.medium)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // Font size steps down with length. More than 16 characters is small, 11 to 16 is
                // medium, and 10 or fewer is large. For example, a 12-character origin gets the
                // medium size, and any text that still does not fit is cut with an ellipsis on one
                // line.
                Text(
                    text = trip.origin,
                    modifier = Modifier
                        .padding(end = AsanaTheme.dimensions.small)
                        .weight(3f),
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = if (trip.origin.length > 16)
                    {
                        AsanaTheme.fontSizes.small
                    }
                    else if (trip.origin.length > 10)
                    {
                        AsanaTheme.fontSizes.medium
                    }
                    else
                    {
                        AsanaTheme.fontSizes.large
                    },
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )


                // Weights 3, 4 and 3 split the row width 30/40/30 between origin, route graphic
                // and destination; the padding sits inside each text's share.
                TicketDestinationImage(Modifier.weight(4f))

                // Mirrors the origin text, with the small padding on the start side instead of the
                // end, so both names keep the same gap from the route graphic.
                Text(
                    text = trip.destination,
                    modifier = Modifier
                        .padding(start = AsanaTheme.dimensions.small)
                        .weight(3f),
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = if (trip.destination.length > 16)
                    {
                        AsanaTheme.fontSizes.small
                    }
                    else if (trip.destination.length > 10)
                    {
                        AsanaTheme.fontSizes.medium
                    }
                    else
                    {
                        AsanaTheme.fontSizes.large
                    },
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Row(
                Modifier
                    .padding(top = AsanaTheme.dimensions.large)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Held to the chip height so the two chips line up; SpaceBetween in the outer row
                // pushes the price to the opposite end.
                Row(
                    Modifier
                        .height(AssistChipDefaults.Height),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {


                    // enabled = false makes the chip display-only, so the empty onClick is never
                    // called. disabledBorderColor keeps the border navy, and the Text's explicit
                    // color replaces the chip's faded disabled label color. The label is
                    // emptyCapacity followed by a fixed word.
                    AssistChip(
                        onClick = { },
                        modifier = Modifier.padding(0.dp),
                        enabled = false,
                        label = {

                            Text(
                                text = ("${trip.emptyCapacity} مسافر"),
                                color = MaterialTheme.colorScheme.getNearBlack(),
                                fontSize = AsanaTheme.fontSizes.extraSmall,
                                fontFamily = fontFamily,
                                fontWeight = FontWeight.Normal
                            )

                        },
                        trailingIcon = driverPassengerIcon,
                        border = AssistChipDefaults.assistChipBorder(enabled = false,
                            disabledBorderColor = MaterialTheme.colorScheme.getNavy()
                        )
                    )

                    // Only gap between the two chips; the chips themselves add no outer padding
                    // because of padding(0.dp).
                    Spacer(modifier = Modifier.width(AsanaTheme.dimensions.small))


                    AssistChip(
                        onClick = { },
                        modifier = Modifier.padding(0.dp),
                        enabled = false,
                        label = {

                            Text(
                                text = (trip.date),
                                color = MaterialTheme.colorScheme.getNearBlack(),
                                fontSize = AsanaTheme.fontSizes.extraSmall,
                                fontFamily = fontFamily,
                                fontWeight = FontWeight.Normal
                            )

                        },
                        trailingIcon = driverCalendarIcon,
                        border = AssistChipDefaults.assistChipBorder(enabled = false,
                            disabledBorderColor = MaterialTheme.colorScheme.getNavy()
                        )
                    )

                }


                // A price of exactly 0 shows a fixed word instead of an amount. Any other value is
                // grouped by the default locale, for example 120000 becomes 120,000 under an
                // English locale, and is followed by a fixed suffix word.
                Text(
                    text = if (trip.price == 0) "رایگان"
                    else "${"%,d".format(trip.price)} تومان",
                    color = MaterialTheme.colorScheme.getNavy(),
                    fontSize = AsanaTheme.fontSizes.medium,
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Normal
                )
            }


        }
    }
}

/**
 * Builds TripResult with positional arguments, so they must follow the constructor's parameter
 * order exactly.
 */
@Preview(showBackground = false)
@Composable
fun DriverTicketItemPreview()
{
    DriverTicketItem(
        onItemClicked = {

        }, trip = TripResult(
            2,
            "سمند",
            "24/05/1401",
            "مشهد",
            0,
            "فردوس",
            120000,
            "16:30",
            null,
            null
        )
    )
}
