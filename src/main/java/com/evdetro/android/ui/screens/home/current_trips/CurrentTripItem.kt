/*
 * Draws one card in the home list of current trips from a TripResult: car and time on top, origin
 * and destination around a route image in the middle, and a passenger chip, a date chip and a
 * cancel button at the bottom. A Box stacks a Canvas under a Column. Both fill the card, and the
 * card's height comes from IntrinsicSize.Min, so the Column's content sets the height the Canvas
 * draws into. The only live interaction is onCancelTripClicked, which is handed straight to the
 * button. The chips are disabled and only display data. A preview renders the card with a sample
 * TripResult.
 */
package com.evdetro.android.ui.screens.home.current_trips

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evdetro.android.data.response.trips.TripResult
import com.evdetro.android.ui.screens.result.ticketItem.TicketDestinationImage
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.red
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.captionFontSize

/**
 * Reads origin, destination, time and date straight into Text, so they must be non-null strings.
 * The car may be null and then shows as an empty string. The function holds no state, so it
 * redraws whenever it is recomposed with a new trip.
 */
@Composable
fun CurrentTripItem(
    modifier: Modifier = Modifier,
    onCancelTripClicked: () -> Unit,
    trip: TripResult
) {

    // Modifier order matters here. The clip rounds the corners at 12 percent of the size, and the
    // white background is painted inside that clip. height(IntrinsicSize.Min) stops the
    // fillMaxSize Canvas from stretching the card to all the height on offer, so the card stays as
    // tall as the Column needs.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12))
            .graphicsLayer {
                // shadowElevation is in pixels, so the 8dp is converted with the layer's density.
                // On a denser screen the shadow keeps the same visual size.
                shadowElevation = 8.dp.toPx()
            }
            .background(
                Color.White
            )
            .height(IntrinsicSize.Min)
            .fillMaxWidth()

    ) {

        // Dashes and gaps are each 10 pixels long. Like the stroke width below, they are raw
        // pixels, so they look smaller on denser screens.
        val dashEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
        // vertical position of the dashed separator, as a fraction of the card height
        val lineFraction = 0.65f

        // The Canvas is declared before the Column, so it draws first and the dashed line sits
        // behind the text and chips.
        Canvas(modifier = Modifier
            .background(Color.Transparent)
            .fillMaxSize()){
            // The line is placed from the card's own measured height. For example, a card 200 px
            // tall gives lineY = 200 × 0.65 = 130 px. The line runs from x = 0 to the full width,
            // ignoring the Column's padding, so it meets both edges.
            val lineY = size.height * lineFraction
            drawLine(
                color = grey,
                start = Offset(0f, lineY),
                end = Offset(size.width, lineY),
                strokeWidth = 3f,
                pathEffect = dashEffect
            )
        }

        // Padding comes before fillMaxWidth, so the content is inset on all sides while the Canvas
        // behind it is not.
        Column (
            modifier = Modifier
                .padding(AsanaTheme.dimensions.cardPadding)
                .fillMaxWidth()
        ) {

            // SpaceBetween pushes the car name to one end and the time to the other, whatever
            // their lengths.
            Row (
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ){

                // A null car becomes an empty Text, so the time still keeps its end of the row.
                Text(
                           text = trip.car ?: "",
                           color = MaterialTheme.colorScheme.getNearBlack(),
                           fontSize = AsanaTheme.fontSizes.title,
                           fontFamily = fontFamily,
                           fontWeight = FontWeight.Bold
                       )

                       Text(
                           text = trip.time,
                           color = MaterialTheme.colorScheme.getNearBlack(),
                           fontSize = AsanaTheme.fontSizes.title,
                           fontFamily = fontFamily,
                           fontWeight = FontWeight.Bold

                       )

            }

            // The weights 3, 4 and 3 split the row width as 30/40/30. For example, 300 dp gives 90
            // dp, 120 dp and 90 dp. Each name's small inner padding is taken out of its own 90 dp,
            // so long names ellipsize instead of pushing the image aside.
            Row (verticalAlignment = Alignment.CenterVertically ,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .padding(top = AsanaTheme.dimensions.cardPadding)
                    .fillMaxWidth() ){

                Text(
                    text = trip.origin,
                    color =MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = when {
                                    // Longer names get a smaller size. The > 16 check has to come
                                    // first, or the > 10 branch would also catch those names. For
                                    // example, 12 characters gives large and 20 gives
                                    // medium.
                                    trip.origin.length > 16 -> AsanaTheme.fontSizes.medium
                                    trip.origin.length > 10 -> AsanaTheme.fontSizes.large
                                    else ->  AsanaTheme.fontSizes.title
                                },
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(end = AsanaTheme.dimensions.small)
                        .weight(3f)
                )

                // The image gets the largest share of the row, and its width comes only from its
                // weight.
                TicketDestinationImage(modifier = Modifier
                    .weight(4f))

                Text(
                    text = trip.destination,
                    color =  MaterialTheme.colorScheme.getNearBlack(),
                    fontSize =   when {
                            // This uses the same thresholds as the origin, checked on its own. So
                            // a 12-character origin and a 20-character destination end up in
                            // different sizes on the same card.
                            trip.destination.length > 16 -> AsanaTheme.fontSizes.medium
                            trip.destination.length > 10 -> AsanaTheme.fontSizes.large
                            else ->  AsanaTheme.fontSizes.title
                        },
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(start = AsanaTheme.dimensions.small)
                        .weight(3f)
                )

            }

            // SpaceBetween keeps the chip group at one end and the cancel button at the other.
            Row (
                modifier = Modifier
                    .padding(top = AsanaTheme.dimensions.medium)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The group is fixed to the chip height, so the chips line up with the button,
                // which uses the same height.
                Row (
                    modifier = Modifier.height(AssistChipDefaults.Height),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // With enabled = false and an empty onClick, the chip cannot react to touch.
                    // Passing the navy colour as disabledBorderColor keeps a navy outline instead
                    // of the default disabled one. The label is the capacity number followed by a
                    // fixed word.
                    AssistChip(
                        onClick = {},
                        label = {
                            Text(
                                text = "${trip.emptyCapacity} مسافر",
                                color = MaterialTheme.colorScheme.getNearBlack(),
                                fontSize = AsanaTheme.fontSizes.captionFontSize,
                                fontFamily = fontFamily,
                                fontWeight = FontWeight.Bold)
                        },
                        enabled = false,
                        trailingIcon = {
                            Icon(imageVector = Icons.Outlined.Person, contentDescription = null)
                        },
                        border = AssistChipDefaults.assistChipBorder(enabled = false, disabledBorderColor = MaterialTheme.colorScheme.getNavy()),
                        modifier = Modifier.padding(0.dp)
                    )

                    // Only this spacer separates the two chips, since the group uses Center
                    // arrangement and not SpaceBetween.
                    Spacer(modifier = Modifier.width(AsanaTheme.dimensions.small))

                    // The date string is shown exactly as stored, with no parsing or reformatting.
                    AssistChip(
                        onClick = {},
                        label = {
                            Text(
                                text = trip.date,
                                color = MaterialTheme.colorScheme.getNearBlack(),
                                fontSize = AsanaTheme.fontSizes.captionFontSize,
                                fontFamily = fontFamily,
                                fontWeight = FontWeight.Bold)
                        },
                        enabled = false,
                        trailingIcon = {
                            Icon(imageVector = Icons.Outlined.DateRange, contentDescription = null)
                        },
                        border = AssistChipDefaults.assistChipBorder(enabled = false,
                            disabledBorderColor = MaterialTheme.colorScheme.getNavy()
                        ),
                        modifier = Modifier.padding(0.dp)
                    )

                }

                // The callback runs on every tap, with no confirmation step in this composable.
                // The horizontal chipPadding keeps the label's inset close to the chips, and the
                // fixed red container marks the action.
                Button(
                    onClick = onCancelTripClicked,
                    modifier = Modifier
                        .height(AssistChipDefaults.Height),
                    shape = RoundedCornerShape(8),
                    contentPadding = PaddingValues(
                        horizontal = AsanaTheme.dimensions.chipPadding),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = red
                    ),
                ) {
                    // The label is a fixed string and is not taken from trip.
                    Text(
                        text = "لغو سفر",
                        fontFamily = fontFamily
                    )
                }

            }

        }
    }
}

/**
 * Used only by the IDE preview, with showBackground so the white card and its shadow are visible.
 */
@Preview(showBackground = true)
@Composable
fun CurrentTripPreview(){

    // The sample TripResult is built with positional arguments, so each value lands in a field
    // according to the constructor's parameter order. The last two arguments are null.
    CurrentTripItem(
        onCancelTripClicked = { },
        trip = TripResult(
            2, "سمند", "24/05/1401", "مشهد",
            0, "فردوس", 120000, "16:30" , null, null

        )
    )
}
