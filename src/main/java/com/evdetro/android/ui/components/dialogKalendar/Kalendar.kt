package com.evdetro.android.ui.components.dialogKalendar

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.aminography.primecalendar.common.toPersian
import com.aminography.primecalendar.persian.PersianCalendar
import java.util.Calendar

/**
 * One month at a time, from the current month on. A tapped day is reported as its number through
 * selectedDate and as the full date text through completeSelectedDate.
 */
@Composable
fun Kalendar(
    completeSelectedDate: (String) -> Unit,
    selectedDate: (String) -> Unit
) {
    val today = remember { Calendar.getInstance().toPersian() }
    var monthsAhead by remember { mutableIntStateOf(0) }
    // The first day of the shown month; set carries months past Esfand into the next year.
    val calendar = PersianCalendar().apply { set(today.year, today.month + monthsAhead, 1) }
    Column {
        KalendarHeader(
            onPrevMonthClicked = { monthsAhead-- },
            onNextMonthClicked = { monthsAhead++ },
            prevEnabled = monthsAhead > 0,
            nextEnabled = true,
            year = calendar.year.toString(),
            month = calendar.monthName
        )
        KalendarWeek()
        // KalendarWeek puts Saturday on the right, so the days run right to left under it.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // A new month starts with no day selected.
            key(monthsAhead) {
                // Saturday (7) leaves no blank cells before day 1, Sunday (1) one, Friday (6) six.
                KalendarDays(calendar[Calendar.DAY_OF_WEEK] % 7, calendar, { day ->
                    val picked = PersianCalendar().apply { set(calendar.year, calendar.month, day.toInt()) }
                    completeSelectedDate(picked.longDateString)
                    selectedDate(day)
                }, today)
            }
        }
    }
}
