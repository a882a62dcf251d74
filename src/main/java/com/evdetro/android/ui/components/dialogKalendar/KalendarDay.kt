/*
 * Lays out one month of a Persian calendar as a grid of tappable day circles. KalendarDays and
 * KalendarDaysWithDateClick each build a flat list of day strings, led by "-1" placeholders, split it into
 * rows of seven and draw every entry with KalendarDaysDateItem. The chosen day is a remembered
 * string compared against each cell to drive the highlight. Both update it on click; KalendarDaysWithDateClick
 * leaves the rest of the reaction to its caller. Each row measures its own width and gives every
 * cell one seventh of it.
 */
package com.evdetro.android.ui.components.dialogKalendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices.PIXEL_4
import androidx.compose.ui.tooling.preview.Devices.PIXEL_TABLET
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aminography.primecalendar.common.toPersian
import com.aminography.primecalendar.persian.PersianCalendar
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.captionFontSize
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import java.util.Calendar

/**
 * Draws the month of calendar and keeps the tapped day in local state before reporting it through
 * selectedDate. Days before today can't be tapped. A negative leadingBlankCount adds no
 * placeholders, because repeat then runs zero times.
 */
@Composable
fun KalendarDays(
    leadingBlankCount: Int,
    calendar: PersianCalendar,
    selectedDate: (String) -> Unit,
    today: PersianCalendar = Calendar.getInstance().toPersian()
) {

    val list = mutableListOf<String>()
    repeat(leadingBlankCount) { list.add("-1") }  // خالی

    val daysInMonth = calendar.monthLength
    // 0 for today's month, negative for earlier months and positive for later ones.
    val monthsAhead = (calendar.year - today.year) * 12 + calendar.month - today.month

    for (i in 1..daysInMonth) {
        list.add("$i")
    }


    // Worked example: 6 placeholders plus 31 days gives 37 entries, so chunked(7) yields five full
    // rows and a last row of 2 cells.
    val weeks = list.toList().chunked(7)
    // remember has no key, so the chosen string survives recomposition with a different calendar.
    // The same day number then stays highlighted. The empty start value matches no cell.
    val selectedDay = remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = AsanaTheme.dimensions.horizontalPadding,
                top = AsanaTheme.dimensions.verticalPadding,
                end = AsanaTheme.dimensions.horizontalPadding,
                bottom = AsanaTheme.dimensions.verticalPadding
            ),

        verticalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {

        weeks.forEach { week ->




            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {


                // Every cell gets maxWidth / 7 whatever the row holds, so a short last row keeps
                // the same column widths as full rows.
                val itemWidth = (this.maxWidth / 7)

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    for (i in week) {

                        // isToday compares the cell text with today's day as a string. isPast
                        // parses the text, and the "-1" placeholders parse to -1 without throwing.
                        KalendarDaysDateItem(
                            modifier = Modifier.width(itemWidth),
                            date = i,
                            isToday = monthsAhead == 0 && i == today.dayOfMonth.toString(),
                            isSelected = selectedDay.value == i,
                            isPast = monthsAhead < 0 || monthsAhead == 0 && i.toInt() < today.dayOfMonth,
                            onDayClicked = { currentSelectedDate ->
                                selectedDay.value = currentSelectedDate
                                selectedDate(currentSelectedDate)

                            },
                        )

                    }


                }
            }

        }


    }
}

/**
 * Renders one cell. A "-1" date becomes plain text with no click handling, and any other date
 * becomes a 32dp circle.
 */
@Composable
fun KalendarDaysDateItem(
    modifier: Modifier= Modifier,
    date: String,
    isToday: Boolean,
    isSelected: Boolean,
    isPast: Boolean,
    onDayClicked: (String) -> Unit
) {

val placeholder = "-1"
    // Placeholder cells get the same width modifier as real days, so the columns stay aligned.
    if (date == placeholder) {
        Text(
            text = date, modifier = modifier, color = Color.Transparent
        )
    } else {


        val shape = CircleShape
        // toggleable makes the clipped circle the touch target. The click is forwarded only when
        // isPast is false, and otherwise it is dropped without changing any state.
        Box(
            modifier = modifier
                .wrapContentSize()
                .clip(shape)
                .toggleable(
                    value = isSelected,
                    onValueChange = {
                        if (!isPast)
                            onDayClicked(date)
                    }
                ), contentAlignment = Alignment.Center
        ) {

            // The 1dp border is always present but is coloured only for today. The fill uses
            // navy only when the cell is selected.
            Surface(
                modifier = Modifier.size(32.dp),
                shape = CircleShape,
                color = if(isSelected) MaterialTheme.colorScheme.getNavy() else Color.Unspecified,
                border = BorderStroke(1.dp,if (isToday) MaterialTheme.colorScheme.getNavy() else Color.Unspecified),


            ) {


                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ){
                    // Colour precedence is selected, then isPast, then the rest. So a selected
                    // cell is white even if isPast is true. Past cells use nearBlack at 38%
                    // alpha.
                    Text(
                        text = date, modifier = modifier, color =
                        if (isSelected)
                            Color.White
                        else if (isPast)
                            MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.38f)
                        else
                            MaterialTheme.colorScheme.getNearBlack()
                        , fontSize = AsanaTheme.fontSizes.captionFontSize,
                        fontWeight = FontWeight.Bold, fontFamily = fontFamily,
                        textAlign = TextAlign.Center
                    )
                }



            }



        }




    }
}

/**
 * Same grid as KalendarDays, but the caller owns the reaction to a tap.
 */
@Composable
fun KalendarDaysWithDateClick(
    onDateClicked: (String) -> Unit,
    calendar: PersianCalendar,
    leadingBlankCount: Int,
    today: PersianCalendar = Calendar.getInstance().toPersian()
) {



    val list = mutableListOf<String>()

    // جایگاه روزهای خالی
    repeat(leadingBlankCount) { list.add("-1") }  // خالی

    val daysInMonth = calendar.monthLength
    val monthsAhead = (calendar.year - today.year) * 12 + calendar.month - today.month

    for (i in 1..daysInMonth) {

        list.add("$i")

    }

    val weeks = list.toList().chunked(7)

    // Written on each forwarded tap, so the tapped day is highlighted.
    val selectedDay = remember { mutableStateOf("") }

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = AsanaTheme.dimensions.horizontalPadding,
            top = AsanaTheme.dimensions.verticalPadding,
            end = AsanaTheme.dimensions.horizontalPadding,
            bottom = AsanaTheme.dimensions.verticalPadding
        ),

        verticalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.itemSpacing),
        horizontalAlignment = Alignment.Start) {

        weeks.forEach { week ->




            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {


                val itemWidth = (this.maxWidth / 7)

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    for (i in week) {

                        // The tapped day string goes on to onDateClicked, still gated by isPast
                        // inside the item.
                        KalendarDaysDateItem(
                            modifier = Modifier.width(itemWidth),
                            date = i,
                            isToday = monthsAhead == 0 && i == today.dayOfMonth.toString(),
                            isSelected =  selectedDay.value == i,
                            isPast = monthsAhead < 0 || monthsAhead == 0 && i.toInt() < today.dayOfMonth,
                            onDayClicked = { currentSelectedDate ->
                                selectedDay.value = currentSelectedDate
                                onDateClicked(currentSelectedDate)
                            }
                        )

                    }






                }
            }

        }




    }

}

/**
 * Previews a single cell in the fa locale on a phone and a tablet.
 */
@Preview(locale = "fa", device = PIXEL_4)
@Preview(locale = "fa", device = PIXEL_TABLET)
@Composable
private fun KalendarDaysDateItemPreview() {
    // Shows the selected, non-past styling: a filled circle with white text.
    KalendarDaysDateItem(date = "11", isToday = false, isSelected = true, isPast = false, onDayClicked = {})
}

@Preview(locale = "fa", device = PIXEL_TABLET)
@Composable
private fun KalendarDaysPreview() {
    // Renders a full month for the current PersianCalendar with six leading placeholders.
    KalendarDays(6, PersianCalendar(),{})
}
