/*
 * Tests the Persian calendar dialog and its day grid: the dialog reports today's day number and
 * full date through its two callbacks, and a month grid lets the user pick days only from a given
 * today onward. The tall screen qualifier gives room for three grids stacked in one column, and
 * resumeUiDispatcher is called when the rule is built.
 */
package com.evdetro.android.components

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.aminography.primecalendar.common.toPersian
import com.aminography.primecalendar.persian.PersianCalendar
import com.evdetro.android.testing.resumeUiDispatcher
import com.evdetro.android.ui.components.dialogKalendar.KalendarDays
import com.evdetro.android.ui.components.dialogs.KalendarDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class KalendarTest {
    @get:Rule
    val rule = createComposeRule().also { resumeUiDispatcher() }

    @Test
    fun dialogReportsTodayWithItsFullDate() {
        // Converts the current date to the Persian calendar, so the expected values follow
        // whatever day the test runs on.
        val today = Calendar.getInstance().toPersian()
        var day = ""
        var completeDate = ""
        rule.setContent {
            KalendarDialog(
                onDismissRequest = {},
                onConfirmButtonClicked = {},
                completeSelectedDate = { completeDate = it },
                selectedDate = { day = it }
            )
        }
        rule.onNodeWithText("${today.dayOfMonth}").performClick()
        assertEquals("${today.dayOfMonth}", day)
        assertEquals(today.longDateString, completeDate)
    }

    @Test
    fun todayAndLaterCanBePickedAndEarlierDaysCannot() {
        // Today is the 15th, and the two other calendars are the first day of a month before and a
        // month after it.
        val today = PersianCalendar().apply { set(1403, 11, 15) }
        val lastMonth = PersianCalendar().apply { set(1403, 10, 1) }
        val nextMonth = PersianCalendar().apply { set(1404, 0, 1) }
        val picked = mutableListOf<String>()
        rule.setContent {
            Column {
                // The grids are stacked in the order last, this and next month, so the index
                // passed to onAllNodesWithText picks the grid.
                KalendarDays(0, lastMonth, { picked += "last $it" }, today)
                KalendarDays(0, today, { picked += "this $it" }, today)
                KalendarDays(0, nextMonth, { picked += "next $it" }, today)
            }
        }
        // Day 20 of last month and day 14 of this month fall before today and must add nothing,
        // while 15, 16 and next month's 1 are recorded.
        rule.onAllNodesWithText("20")[0].performClick()
        rule.onAllNodesWithText("14")[1].performClick()
        rule.onAllNodesWithText("15")[1].performClick()
        rule.onAllNodesWithText("16")[1].performClick()
        rule.onAllNodesWithText("1")[2].performClick()
        assertEquals(listOf("this 15", "this 16", "next 1"), picked)
    }
}
