/*
 * Builds a 24-hour time picker card. Two cards show the hour and minute and choose which part is
 * being edited, and a round dial below sets that part when one of its marks is tapped. TimerPicker
 * owns the hour, minute and selected-part state. It turns that state into a dial position for
 * Clock and ClockMarks24h, and turns tapped mark indices back into hours or five-minute steps.
 * Clock places its children on two rings by child order and draws a hand toward the selected
 * position, using ring radii it records during placement. The confirm callback receives a Time
 * built from the stored hour and minute.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlackAlt
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.getPaleGrey
import com.evdetro.android.utils.Time
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a round dial whose children are placed in order around two rings, with a hand pointing at
 * position value. Positions 0 to 11 step 30 degrees clockwise from the top on the outer ring, and
 * 12 to 23 repeat those angles on the inner ring. content must emit at least one child, because
 * measuring takes the largest size over all children and maxOf throws on an empty list.
 */
@Composable
fun Clock(
    value: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Ring radii in pixels are written by the placement block below and read in drawBehind. Layout
    // runs before drawing in each frame. Because these are snapshot state read in the draw scope,
    // a new radius makes the hand redraw. Both start at 0 until the first layout.
    var outerRingRadius by remember {
        mutableStateOf(0)
    }
    var innerRingRadius by remember {
        mutableStateOf(0)
    }

    Box(
        modifier = modifier,
    ) {
        // The pale circular background fills the whole box, and the Layout with the hand and marks
        // is drawn on top of it.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.getPaleGrey(),
            shape = CircleShape,
            content = emptyContent
        )

        // The 4dp padding comes before drawBehind, so the hand is drawn in the same area the marks
        // are placed in, and size there matches the constraints the measure policy sees.
        Layout(
            modifier = Modifier
                .padding(4.dp)
                .drawBehind {

                    val boxWidth = size.width
                    val boxHeight = size.height

                    // These sizes are raw pixels, not dp, so how large the ball and hub look
                    // depends on screen density.
                    val ballRadius = 50f
                    val lineRadius = 9f
                    val lineStrokeWidth = 4f

                    // Values below 12 use outerRingRadius, which is the larger ring where marks 0 to
                    // 11 are placed. Values 12 to 23 use the 0.67 ring, matching the index >= 12
                    // placement. Minute indices never exceed 11, so minutes always sit on the
                    // larger ring.
                    val alphaRadius =
                        (if (value < 12)
                            outerRingRadius
                        else
                            innerRingRadius
                                )

                    // Converts the position into radians at 12 steps per turn, minus a quarter
                    // turn so that 0 points straight up, since screen y grows downward. Value 3
                    // gives 0 radians (pointing right), and value 6 gives pi/2 (pointing down).
                    val alpha =
                        value * (Math.PI / 6) - Math.PI / 2

                    // Uses the same angle formula as mark placement, so the ball lands under the
                    // mark with that index. For example, with a 280 px outer radius and value 3,
                    // the ball sits 280 px right of centre.
                    val ballCenter =
                        Offset(
                            boxWidth / 2 + (alphaRadius * cos(alpha)).toInt(),
                            boxHeight / 2 + (alphaRadius * sin(alpha)).toInt()
                        )

                    // Small hub at the centre of the draw area, because no center argument is
                    // passed.
                    drawCircle(
                        radius = lineRadius,
                        color = Color(0xFF00337C),
                    )

                    // The line runs from the draw-area centre to the ball centre, so its length
                    // follows the ring radius used for the ball.
                    drawLine(
                        strokeWidth = lineStrokeWidth,
                        color = Color(0xFF00337C),
                        start = center,
                        end = ballCenter,
                    )

                    // The ball is drawn after the line so it covers the line's end. The marks are
                    // content and are drawn after drawBehind, so the selected mark's text shows on
                    // top of the ball.
                    drawCircle(
                        radius = ballRadius,
                        center = ballCenter,
                        color = Color(0xFF00337C),
                    )
                },
            content = content,
            measurePolicy = object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    // Each child is measured with the dial's full constraints, so the marks keep
                    // their natural text size.
                    val placeables: List<Placeable> = measurables.map { measurable ->
                        measurable.measure(constraints)
                    }
                    // The dial takes all the space it is given, so it needs bounded constraints;
                    // the fixed size set in TimerPicker provides them.
                    val width = constraints.maxWidth
                    val height = constraints.maxHeight
                    return layout(
                        width,
                        height
                    ) {
                        // The largest width or height among all marks is treated as every mark's
                        // size, so one radius keeps all marks inside the box.
                        val itemSize = maxOf(
                            placeables.maxOf { it.width },
                            placeables.maxOf { it.height }
                        )
                        // For example, with 600 px width and marks at most 40 px, the outer radius
                        // is 280 px and the inner one is (280 * 0.67).toInt() = 187 px. Both x and
                        // y below are centred with width / 2, so the dial is expected to be
                        // square, as TimerPicker sizes it.
                        outerRingRadius = (constraints.maxWidth - itemSize) / 2
                        innerRingRadius = (outerRingRadius * 0.67).toInt()

                        // The first 12 marks sit on the outer ring, the rest on the inner one
                        placeables.forEachIndexed { index, placeable ->

                            placeable.placeRelative(
                                x = width / 2 - placeable.width / 2 +
                                        if (index < 12)
                                            (outerRingRadius * cos(index * (Math.PI / 6) - Math.PI / 2)).toInt()
                                        else
                                            (innerRingRadius * cos(index * (Math.PI / 6) - Math.PI / 2)).toInt(),
                                y = width / 2 - placeable.height / 2 +
                                        if (index < 12)
                                            (outerRingRadius * sin(index * (Math.PI / 6) - Math.PI / 2)).toInt()
                                        else
                                            (innerRingRadius * sin(index * (Math.PI / 6) - Math.PI / 2)).toInt()
                            )
                        }
                    }
                }
            }
        )
    }
}


/**
 * Emits the dial marks in the order Clock places them, so each mark's index is also its position.
 * Hour mode gives 24 marks labelled 00 and 1 to 23, and the last twelve land on the inner ring.
 * Minute mode gives 12 marks on the outer ring, each labelled index times 5. value is the selected
 * position, not the minute itself, and onTime receives the tapped index.
 */
@Composable
fun ClockMarks24h(
    selectedPart: TimePart,
    value: Int,
    onTime: (Int) -> Unit,
) {
    if (selectedPart == TimePart.Hour) {
        // Midnight is labelled 00 rather than 0.
        Mark(text = "00", 0, onIndex = onTime, selected = value == 0)

        (1..23).map {
            Mark(
                text = "$it",
                index = it,
                onIndex = onTime,
                selected = value == it,
            )
        }
    } else {
        // The labels 00 and 05 are written out so the first two steps show two digits. From index
        // 2 on, index * 5 already has two digits; for example, 7 gives 35.
        Mark(text = "00", 0, onIndex = onTime, selected = value == 0)
        Mark(text = "05", 1, onIndex = onTime, selected = value == 1)
        (2..11).map {
            Mark(
                text = "${it * 5}",
                index = it,
                onIndex = onTime,
                selected = value == it,
            )
        }
    }
}

/**
 * One tappable dial label that reports its own index through onIndex.
 */
@Composable
fun Mark(
    text: String,
    index: Int,
    onIndex: (Int) -> Unit,
    selected: Boolean,
) {
    // Selected text is white so it stays readable over the dark ball that Clock draws under the
    // selected position.
    val textColor =
        if (selected)
            Color.White
        else
            MaterialTheme.colorScheme.getNearBlack().copy(alpha=0.9f)

    // indication = null removes the press ripple. The remembered interaction source keeps the same
    // instance across recompositions.
    Text(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            onIndex(
                index
            )
        },
        text = text,
        color = textColor,
        fontSize = AsanaTheme.fontSizes.body,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
    )
}

/**
 * Fixed 80 by 52 dp card that shows one time part and makes that part active when tapped. A
 * selected card uses the navy container with white text.
 */
@Composable
fun TimeCard(
    value: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(6.dp)

    val cardColor =
        if (selected)
            MaterialTheme.colorScheme.getNavy()
        else
            MaterialTheme.colorScheme.getPaleGrey()

    Card(
        modifier = Modifier
            .width(80.dp)
            .height(52.dp)
            .clickable {
                onClick()
            },
        colors = CardDefaults.cardColors(
            containerColor = cardColor,
        ),
        shape = shape,
    ) {
        // padStart shows at least two digits, so 5 shows as 05 and 45 stays 45.
        Text(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 12.dp,
                    vertical = 4.dp,
                ),
            text = value.toString().padStart(2, '0'),
            fontSize = AsanaTheme.fontSizes.label,
            fontFamily = fontFamily,
            fontStyle = FontStyle.Normal,
            color = if (selected) Color.White else MaterialTheme.colorScheme.getNearBlack(),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Holds the picker state and wires it to the cards and the dial. hourState ranges from 0 to 23,
 * and minuteState stays a multiple of 5 from 0 to 55, because after starting at 0 both are set
 * only from dial mark indices. The state is remembered, so it resets to 00:00 with Hour selected
 * whenever the picker leaves and re-enters composition.
 */
@Composable
fun TimerPicker(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onConfirmButtonClicked: (Time) -> Unit,
) {
    var selectedPartState: TimePart by remember { mutableStateOf(TimePart.Hour) }
    var hourState: Int by remember { mutableStateOf(0) }
    var minuteState: Int by remember { mutableStateOf(0) }

    // The dial works in positions, not minutes, so minute mode divides by 5. For example,
    // minuteState 35 becomes position 7, which points at the 35 label. derivedStateOf notifies
    // readers only when the resulting position changes.
    val selectedTime by remember {
        derivedStateOf {
            if (selectedPartState == TimePart.Hour)
                hourState
            else
                (minuteState / 5)
        }
    }

    // Reverses selectedTime: a tapped hour index is stored as is, and a minute index is multiplied
    // by 5, so tapping position 7 in minute mode stores 35. The part is read at tap time, so each
    // tap goes to whichever card is selected then.
    val onTime: (Int) -> Unit = { value ->
        if (selectedPartState == TimePart.Hour)
            hourState = value
        else
            minuteState = value * 5
    }

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        shape = RoundedCornerShape(12.dp),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = AsanaTheme.dimensions.horizontalPadding,
                        end = AsanaTheme.dimensions.horizontalPadding,
                        top = AsanaTheme.dimensions.verticalPadding,
                        bottom = AsanaTheme.dimensions.verticalPadding
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "ساعت را انتخاب نمایید",
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.title,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    fontFamily = fontFamily,
                )

                Icon(
                    painter = painterResource(id = R.drawable.clock),
                    contentDescription = "Clock Icon",
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.getNearBlackAlt()
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Tapping either card only changes which part the dial edits; the stored hour and
                // minute are kept.
                TimeCard(
                    value = hourState,
                    onClick = { selectedPartState = TimePart.Hour },
                    selected = selectedPartState == TimePart.Hour,
                )
                Text(
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                    ),
                    text = ":",
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = 26.sp,
                )
                TimeCard(
                    value = minuteState,
                    onClick = { selectedPartState = TimePart.Minute },
                    selected = selectedPartState == TimePart.Minute,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The dial gets the derived position, and its marks are rebuilt for the selected part,
            // so switching cards swaps between 24 hour marks and 12 minute marks.
            Clock(
                modifier = Modifier
                    .padding(
                        top = AsanaTheme.dimensions.horizontalPadding,
                        bottom = AsanaTheme.dimensions.horizontalPadding
                    )
                    .size(250.dp)
                    .align(Alignment.CenterHorizontally),
                value = selectedTime,
            ) {
                ClockMarks24h(
                    selectedPart = selectedPartState,
                    value = selectedTime,
                    onTime = onTime
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .padding(
                        start = AsanaTheme.dimensions.horizontalPadding,
                        end = AsanaTheme.dimensions.horizontalPadding,
                        bottom = AsanaTheme.dimensions.verticalPadding
                    )
                    .fillMaxWidth()
                    .align(Alignment.End),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {

                // Cancel only calls onDismissRequest; the chosen values are not reported.
                TextButton(
                    onClick = {
                        onDismissRequest()
                    },
                    modifier = Modifier
                        .height(36.dp)
                        .width(56.dp),
                    content = timePickerCancelLabel
                )

                Spacer(modifier = Modifier.width(AsanaTheme.dimensions.spacing))

                // Confirm reports the current hour and minute. Closing the picker is left to the
                // callback.
                TextButton(
                    onClick = {
                        onConfirmButtonClicked.invoke(
                            Time(
                                hour = hourState,
                                minute = minuteState,
                            )
                        )
                    },
                    modifier = Modifier
                        .height(36.dp)
                        .width(56.dp),
                    content = timePickerConfirmLabel
                )
            }
        }
    }
}

/**
 * Preview with the fa locale, a white background and no-op callbacks.
 */
@Preview(
    name = "full",
    backgroundColor = 0xFFFFFFFF,
    showBackground = true,
    locale = "fa"
)
@Composable
fun TimerPickerPreview() {
    TimerPicker(
        onConfirmButtonClicked = {},
        onDismissRequest = {}
    )
}
