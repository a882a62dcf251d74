/*
 * Tests the Persian calendar screen. The first test hosts KalendarScreen in a NavHost whose shared
 * view model targets the add form. It picks a day, then confirms a time, and checks the add form's
 * date, long date and time and the return to main. The second test drives KalendarScreenContent
 * directly from a fixed opened date and records each picked Date. It checks that days before that
 * date ignore taps and that the month pages run on across the year change.
 */
package com.evdetro.android.kalendar

import android.icu.util.ULocale
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.aminography.primecalendar.common.toPersian
import com.aminography.primecalendar.persian.PersianCalendar
import com.evdetro.android.testing.closeHosts
import com.evdetro.android.testing.host
import com.evdetro.android.ui.screens.kalendar.KalendarScreen
import com.evdetro.android.ui.screens.kalendar.KalendarScreenContent
import com.evdetro.android.utils.Date
import com.evdetro.android.utils.Screens
import com.evdetro.android.viewmodels.SharedViewModel
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class KalendarScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = closeHosts()

    @Test
    fun pickedDayAndThenTimeFillTheAddForm() {
        lateinit var shared: SharedViewModel
        host { activity ->
            val navController = rememberNavController()
            shared = remember {
                // Inside remember, the view model is configured once, before the calendar reads
                // it, so picks fill the add form.
                ViewModelProvider(activity)[SharedViewModel::class.java].apply { setDestination(Screens.Main); setSearchForm("add") }
            }
            NavHost(navController, startDestination = "kalendar_screen") {
                composable("main_screen") { Text("main") }
                composable("kalendar_screen") { KalendarScreen(navController, shared) }
            }
        }
        // Today is reported once the screen has settled; then the 10th of next month is picked.
        compose.waitUntil(5_000) { shared.addContentState.value.date != null }
        compose.onAllNodesWithText("10")[1].performClick()
        val today = Calendar.getInstance().toPersian()
        // Month is zero-based here: adding 1 moves to next month, and the string adds 1 again to
        // print it. For example, month index 2 becomes index 3, printed as 4.
        val picked = PersianCalendar().apply { set(today.year, today.month + 1, 10) }
        val form = shared.addContentState.value
        assertEquals("${picked.year}/${picked.month + 1}/10", form.date)
        assertEquals(picked.longDateString, form.completeDate)

        // The first "تایید" confirms the day; the last node with that text then confirms the time.
        compose.onNodeWithText("تایید").performClick()
        compose.onAllNodesWithText("تایید").onLast().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("main").fetchSemanticsNodes().isNotEmpty() }
        // form was read before the time was confirmed, so this checks that the time lands on that
        // same form state.
        assertNotNull(form.time)
    }

    @Test
    fun pastDaysCannotBePickedAndMonthsAfterBahmanAndEsfandRollIntoTheNextYear() {
        // The ICU Persian calendar counts months from zero, so day(1403, 11, 20) is 20 Esfand
        // 1403, as the expected Date(1403, 12, 20) shows. The instant is copied into a
        // java.util.Calendar.
        fun day(year: Int, month: Int, day: Int): Calendar = Calendar.getInstance().apply {
            timeInMillis = android.icu.util.Calendar.getInstance(ULocale("fa_IR@calendar=persian"))
                .apply { set(year, month, day) }.timeInMillis
        }
        val picked = mutableListOf<Date>()
        // opened is snapshot state; key(opened) rebuilds the content whenever it changes, so a new
        // opened date takes effect.
        var opened by mutableStateOf(day(1403, 11, 20))
        host {
            key(opened) { KalendarScreenContent({ date, _ -> picked += date }, {}, {}, opened) }
        }
        // The content first reports the opened date itself, which becomes picked's first entry.
        compose.waitUntil(5_000) { picked.isNotEmpty() }
        // The 19th comes before the opened day, so its tap adds nothing; the 21st is added.
        compose.onAllNodesWithText("19")[0].performClick()
        compose.onAllNodesWithText("21")[0].performClick()
        assertEquals(listOf(Date(1403, 12, 20), Date(1403, 12, 21)), picked)
        // Esfand 1403 has 30 days, Farvardin and Ordibehesht 31 each.
        for (header in listOf("اسفند  1403", "فروردین  1404", "اردیبهشت  1404")) compose.onNodeWithText(header).assertExists()
        // Esfand has 30 days, so only Farvardin and Ordibehesht show a 31.
        assertEquals(2, compose.onAllNodesWithText("31").fetchSemanticsNodes().size)

        // Zero-based month 10 is Bahman. Its pages are Bahman, Esfand and Farvardin, and only
        // Farvardin has a 31.
        opened = day(1403, 10, 15)
        compose.waitForIdle()
        for (header in listOf("بهمن  1403", "اسفند  1403", "فروردین  1404")) compose.onNodeWithText(header).assertExists()
        assertEquals(1, compose.onAllNodesWithText("31").fetchSemanticsNodes().size)
    }
}
