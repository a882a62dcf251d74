/*
 * Draws one month of a Persian-calendar date picker. KalendarItem builds a list of Date cells,
 * beginning with placeholder cells whose day is -1 so that day 1 lands under its weekday column,
 * followed by one cell for each day up to daysInMonth. It then shows a header of month name and
 * year, the KalendarWeek row and a divider, and hands the cell list with the selection to
 * KalendarDays. KalendarDayItem renders one cell, deciding fill, ring and text colour from the
 * today, selected and disabled flags.
 */
package com.evdetro.android.ui.screens.kalendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aminography.primecalendar.common.toPersian
import com.evdetro.android.ui.components.dialogKalendar.KalendarWeek
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.captionFontSize
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.titleFontSize
import com.evdetro.android.utils.Date

import java.util.ArrayList
import java.util.Calendar

@Composable
fun KalendarDayItem(
    modifier: Modifier = Modifier,
    date: Date,
    isToday: Boolean,
    isSelected: Boolean,
    isDisabled: Boolean,
    onDayClicked: (Date) -> Unit
) {
    // Placeholder cells still emit invisible text, so they keep the same size as real day cells
    // and the grid stays aligned.
    if (date.day == -1) {
        Text(
            modifier = modifier,
            text = date.day.toString(),
            color = Color.Transparent,
        )
    } else {
        // Clipping to a circle before toggleable limits the touch area to the round cell. A tap on
        // a disabled day still reaches toggleable but calls nothing back.
        Box(
            modifier = modifier
                .wrapContentSize()
                .clip(CircleShape)
                .toggleable(
                    value = isSelected,
                    onValueChange = {
                        if (!isDisabled) {
                            onDayClicked(date)
                        }
                    }
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Selection fills the circle with navy and today gets a navy ring. Using a transparent
            // border rather than no border keeps every cell the same size.
            val backgroundColor = if (isSelected) {
                MaterialTheme.colorScheme.getNavy()
            } else Color.Transparent
            val borderColor = if (isToday) {
                MaterialTheme.colorScheme.getNavy()
            } else Color.Transparent
            Surface(
                modifier = Modifier.size(32.dp),
                shape = CircleShape,
                color = backgroundColor,
                border = BorderStroke(1.dp, borderColor)
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Selected text is white even when the day is disabled; otherwise disabled
                    // days fade to 0.38 alpha and enabled days use 0.85.
                    val textColor = when {
                        isSelected -> Color.White
                        else -> MaterialTheme.colorScheme.getNearBlack().let {
                            if (isDisabled) it.copy(alpha = 0.38f) else it.copy(alpha = 0.85f)
                        }
                    }
                    Text(
                        modifier = modifier,
                        text = date.day.toString(),
                        color = textColor,
                        fontSize = AsanaTheme.fontSizes.captionFontSize,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@Composable
fun KalendarItem(
    onDateClicked: (Date) -> Unit,
    daysInMonth: Int,
    currentSelection: Date,
    date: Date,
    showToday: Boolean = true
) {

    val days = ArrayList<Date>()

    // Number of empty cells before the first day; the week starts on Saturday
    val leadingEmptyCells = run {
        // Finds the weekday of the first day of date's month in the Persian calendar.
        val calendar = Calendar.getInstance().toPersian()
        val year = date.year
        val month = date.month
        val day = 1
        calendar.set(year, month, day)
        // Maps that weekday to a count of leading empty cells. For example, a month starting on
        // Tuesday gives 3 placeholders, so day 1 sits in the fourth column.
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> 1
            Calendar.MONDAY -> 2
            Calendar.TUESDAY -> 3
            Calendar.WEDNESDAY -> 4
            Calendar.THURSDAY -> 5
            Calendar.FRIDAY -> 6
            Calendar.SATURDAY -> 0
            else -> -1
        }
    }
    // The padding cells use day -1 so that KalendarDayItem draws them as placeholders. The
    // range 1..leadingEmptyCells is empty when leadingEmptyCells is 0 or -1.
    for (i in 1..leadingEmptyCells) {
        days.add(Date(date.year, date.month, -1))
    }
    // The month length comes from the caller and is not checked against the calendar here.
    for (i in 1..daysInMonth) {
        days.add(Date(date.year, date.month, i))
    }

    // Passes a read-only copy of the assembled cells on to KalendarDays.
    val normalizeDays = days.toList()

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Turns the month index 0 to 11 into a month name. Any other index gives an empty name, so
        // the header shows only the year.
        val persianMonth = when(date.month){
            0 ->"فروردین"
            1 ->"اردیبهشت"
            2 ->"خرداد"
            3 ->"تیر"
            4 ->"مرداد"
            5 ->"شهریور"
            6 ->"مهر"
            7 ->"آبان"
            8 ->"آذر"
            9 ->"دی"
            10 ->"بهمن"
            11 ->"اسفند"
            else -> ""
        }

        // The header joins the month name and the year with two spaces. For Date(1401, 7, 12) it
        // shows the name for index 7, then 1401.
        Text(
            text = persianMonth + "  " + date.year,
            modifier = Modifier
                .padding(bottom = AsanaTheme.dimensions.titleBottomPadding)
                .align(Alignment.Start),
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontSize = AsanaTheme.fontSizes.titleFontSize,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )


        KalendarWeek()

        Divider(
            modifier = Modifier
                .padding(
                    start = AsanaTheme.dimensions.horizontalPadding,
                    end = AsanaTheme.dimensions.horizontalPadding,
                    top = AsanaTheme.dimensions.dividerTopPadding
                )
                .fillMaxWidth(),
            color = grey.copy(alpha = 0.2f),
            thickness = 1.dp
        )

        // Arguments are positional, so their order must match the parameter order of KalendarDays.
        KalendarDays(
            onDateClicked,
            normalizeDays,
            date,
            currentSelection,
            showToday
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun KalendarItemPreview() {
    // Previews month index 7 of year 1401 with 30 days. The selection Date(0, 0, 0) has day 0,
    // which is never one of the cells built above.
    KalendarItem(
        {},
        30,
        Date(0, 0, 0),
        Date(1401, 7, 12)
    )
}
