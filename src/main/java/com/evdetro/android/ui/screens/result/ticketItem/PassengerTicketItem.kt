/*
 * Renders a trip as a ticket card with a description that expands below it and a button that opens
 * the phone dialer. The outer Column carries the shadow and stacks two children. The first is a
 * Box clipped to TicketShape, with a dashed divider Canvas behind a three-row content Column. The
 * second is an AnimatedVisibility block holding the description text. A single remembered expanded
 * flag is the only state. The description toggle flips it, and that both reveals the text and
 * drives the arrow's animated rotation. The middle row reuses TicketDestinationImage between
 * origin and destination, which are sized by character count.
 */
package com.evdetro.android.ui.screens.result.ticketItem

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.evdetro.android.data.response.trips.TripResult
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.utils.TicketShape
import com.evdetro.android.R

val passengerTicketPassengerIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.outline_group_24),
        contentDescription = "Passenger Icon",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.getNearBlack()
    )
}

val passengerTicketCalendarIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.outline_calendar_today_24),
        contentDescription = "Calendar Icon",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.getNearBlack()
    )
}

/**
 * Shows one trip with capacity, date, time and route, plus a description toggle and a call button.
 * It takes no click callback, so only those two controls react to taps.
 */
@Composable
fun PassengerTicketItem(
    modifier: Modifier = Modifier,
    trip: TripResult
) {

    // remember keeps this flag across recompositions of this call site, starting collapsed; it has
    // no key tied to trip and is not saved across configuration changes.
    val expanded = remember { mutableStateOf(false) }

    // Animates toward 180 while expanded and back to 0 when collapsed, so the arrow turns over
    // smoothly each time the toggle is tapped.
    val angle: Float by animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
        label = "rotate icon",
    )

    // Read during composition and captured by the call button's click lambda, which uses it to
    // start the dialer activity.
    val context = LocalContext.current

    // The shadow sits on this outer Column, so its rounded 12.dp outline wraps both the ticket and
    // the description once it expands below.
    Column(
        modifier = modifier
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(
                    12.dp
                )
            )
            .background(
                color = Color.Transparent
            )
            .fillMaxWidth()
    ) {

        // The clip applies only to this inner Box, so TicketShape and the white fill cover the
        // ticket part. The description underneath stays a plain white block.
        Box(modifier = Modifier
            .graphicsLayer {
                // The 0.65f ratio is written here and again for the divider below as separate
                // literals, so changing one leaves the other where it is.
                shape = TicketShape(0.65f)
                clip = true
            }
            .background(color = Color.White)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
        ) {


            val dashEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(10f, 10f)
            )
            // Dashed separator drawn at the height of the ticket notches
            Canvas(modifier = Modifier
                .background(
                    color = Color.Transparent
                )
                .fillMaxSize()) {
                val x0 = 0f
                // Example: on a Box 200 pixels tall both ends sit at y = 130, giving a horizontal
                // dashed line across the full width.
                val y0 = (size.height) * 0.65f
                val x1 = size.width
                val y1 = (size.height) * 0.65f

                drawLine(
                    color = grey,
                    start = Offset(x0, y0),
                    end = Offset(x1, y1),
                    strokeWidth = 3f,
                    pathEffect = dashEffect
                )
            }


            Column(
                modifier = Modifier
                    .padding(
                        AsanaTheme.dimensions.medium
                    )
                    .fillMaxWidth()
            ) {

                // Top row: the chips are grouped on one side and the departure time is pushed to
                // the other by SpaceBetween.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Held to the standard chip height so both chips align. This card shows
                    // capacity, where the driver card shows emptyCapacity.
                    Row(
                        modifier = Modifier.height(AssistChipDefaults.Height),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The chips are disabled, so they are display-only and onClick is never
                        // used. disabledBorderColor keeps the border in navy instead of
                        // the faded disabled default.
                        AssistChip(
                            onClick = { },
                            label = {
                                Text(
                                    text = "${trip.capacity} مسافر",
                                    color = MaterialTheme.colorScheme.getNearBlack(),
                                    fontSize = AsanaTheme.fontSizes.body,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = fontFamily
                                )
                            },
                            modifier = Modifier.padding(0.dp),
                            enabled = false,
                            trailingIcon = {
                                Icon(
                                    imageVector = Icons.Filled.Person,
                                    contentDescription = "Assist Chip Icon",
                                    modifier = Modifier.scale(1.2f),
                                    tint = MaterialTheme.colorScheme.getNavy()
                                )
                            },
                            border = AssistChipDefaults.assistChipBorder(enabled = false, disabledBorderColor = MaterialTheme.colorScheme.getNavy())
                        )
                        Spacer(
                            modifier = Modifier.width(AsanaTheme.dimensions.small)
                        )
                        AssistChip(
                            onClick = { },
                            label = {
                                Text(
                                    text = trip.date,
                                    color = MaterialTheme.colorScheme.getNearBlack(),
                                    fontSize = AsanaTheme.fontSizes.body,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = fontFamily
                                )
                            },
                            modifier = Modifier.padding(0.dp),
                            enabled = false,
                            trailingIcon = {
                                Icon(
                                    imageVector = Icons.Filled.DateRange,
                                    contentDescription = "Assist Chip Icon",
                                    modifier = Modifier.scale(1.2f),
                                    tint = MaterialTheme.colorScheme.getNavy()
                                )
                            },
                            border = AssistChipDefaults.assistChipBorder(enabled = false, disabledBorderColor = MaterialTheme.colorScheme.getNavy())
                        )
                    }

                    // Time is shown as given, in the larger title size.
                    Text(
                        text = trip.time,
                        color = MaterialTheme.colorScheme.getNearBlack(),
                        fontSize = AsanaTheme.fontSizes.title,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(
                            top = AsanaTheme.dimensions.medium
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Used for the origin text only; weight is a RowScope extension, so this
                    // modifier can only be built inside the Row.
                    val layoutModifier =
                        Modifier
                            .padding(end = AsanaTheme.dimensions.small)
                            .weight(3f)

                    // Font size steps down with length, as on the driver ticket: 10 characters
                    // or fewer is large, 11 to 16 is medium, and 17 or more is small.
                    val fontSizeTerminalOrigin: TextUnit =
                        if (trip.origin.length > 16)
                            AsanaTheme.fontSizes.small
                    else if (trip.origin.length > 10)
                        AsanaTheme.fontSizes.medium
                    else
                        AsanaTheme.fontSizes.large

                    Text(
                        modifier = layoutModifier,
                        text = trip.origin,
                        color = MaterialTheme.colorScheme.getNearBlack(),
                        fontSize = fontSizeTerminalOrigin,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1

                    )


                    // Weights 3, 4 and 3 give origin, route graphic and destination 30, 40 and 30
                    // percent of the row width.
                    TicketDestinationImage(modifier = Modifier.weight(4f))


                    // Same thresholds as the origin: for example, a 17-character destination drops
                    // to the small size.
                    val fontSizeTerminalDestination: TextUnit =
                        if (trip.destination.length > 16)
                            AsanaTheme.fontSizes.small
                    else if (trip.destination.length > 10)
                        AsanaTheme.fontSizes.medium
                    else
                        AsanaTheme.fontSizes.large

                    Text(
                        modifier = Modifier
                            .padding(start = AsanaTheme.dimensions.small)
                            .weight(3f),
                        text = trip.destination,
                        color = MaterialTheme.colorScheme.getNearBlack(),
                        fontSize = fontSizeTerminalDestination,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(
                            top = AsanaTheme.dimensions.large
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Any non-null description, including an empty string, gets the toggle; an
                    // empty one expands to blank padded space.
                    if (trip.description != null) {
                        // Clipping before clickable keeps the ripple inside the 4.dp corners. A
                        // tap on either the label or the arrow flips expanded.
                        Row(
                            modifier =  Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .clickable {
                                    expanded.value =
                                        !expanded.value
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = Modifier.padding(
                                    end = AsanaTheme.dimensions.small
                                ),
                                text = "نمایش توضیحات",
                                color = MaterialTheme.colorScheme.getNavy(),
                                fontSize = AsanaTheme.fontSizes.large,
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // rotate takes degrees, so the animated angle turns the drop-down
                            // arrow from its normal orientation at 0 to upside down at 180.
                            Icon(
                                imageVector = Icons.Filled.ArrowDropDown,
                                contentDescription = "Icon Arrow Drop Down",
                                tint = MaterialTheme.colorScheme.getNavy(),
                                modifier = Modifier.rotate(
                                    angle
                                ),
                            )
                        }
                    }
                    else {
                        // With a null description there is nothing to expand, so a fixed message
                        // at 78 percent opacity takes the toggle's place.
                        Text(
                            text = "توضیحات وارد نشده است",
                            color = MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.78f),
                            fontSize = AsanaTheme.fontSizes.large,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Start
                        )
                    }

                    // Order is clip, then clickable, then background, so the ripple and the navy
                    // fill share the 8.dp rounded shape; the button height is fixed at 32.dp.
                    Box(modifier = Modifier
                        .clip(
                            RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            // With a null phone the button still shows a ripple on tap but starts
                            // nothing.
                            if (trip.phone != null) {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user, so no call permission is
                                // needed. The phone value is appended after the tel: scheme
                                // unchanged.
                                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${trip.phone}"))
                                context.startActivity(intent)
                            }
                        }
                        .background(
                            color = MaterialTheme.colorScheme.getNavy()
                        )
                        .height(32.dp), contentAlignment = Alignment.Center) {

                        Row(
                            modifier = Modifier
                                .padding(
                                    horizontal = AsanaTheme.dimensions.medium
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                // phone icon drawable
                                painter = painterResource(id = 2131165324),
                                contentDescription = "Icon",
                                modifier = Modifier.size(12.dp),
                                tint = Color.White
                            )
                            Spacer(
                                modifier = Modifier.width(AsanaTheme.dimensions.small)
                            )
                            Text(
                                text = "تماس",
                                textAlign = TextAlign.Center,
                                color = Color.White,
                                fontSize = AsanaTheme.fontSizes.medium,
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontFamily
                            )
                        }
                    }
                }
            }
        }

        // Inside a Column this uses the ColumnScope overload, whose default enter and exit expand
        // or shrink vertically with a fade, so the card grows and shrinks downward under the
        // ticket.
        AnimatedVisibility(
            visible = expanded.value,
            modifier = Modifier.background(Color.White)
        ) {
            // The fallback appears only if expanded is true while description is null; it matches
            // the message the bottom row shows in that case.
            Text(
                modifier = Modifier
                    .padding(horizontal = AsanaTheme.dimensions.medium)
                    .padding(bottom = AsanaTheme.dimensions.medium)
                    .fillMaxWidth(),
                text = trip.description?: "توضیحات وارد نشده است",
                color = MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.78f),
                fontSize = AsanaTheme.fontSizes.large,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            )
        }
    }


}

/**
 * Passes an empty description, so the preview shows the toggle rather than the no-description
 * message.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun PassengerTicketItemPreview() {
    PassengerTicketItem(
        trip = TripResult(
            id = 2,
            car = "سمند",
            date = "24/05/1401",
            origin = "مشهد",
            isDriver = 0,
            destination = "فردوس",
            capacity = 120000,
            time = "16:30",
            description = "",
            phone = null,
            emptyCapacity = 2, plate = null, price = 0, name = null,
        ),
    )
}
