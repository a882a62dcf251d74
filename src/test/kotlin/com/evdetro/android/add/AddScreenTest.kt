/*
 * Tests the Add tab by hosting AddScreen in a NavHost whose picker and other routes are text
 * placeholders. The SharedViewModel is taken from the activity, so pick can write picker results
 * straight into addContentState. The tests submit the form again and again and wait for each
 * message, covering the client-side checks in order, a driver trip that is sent, cleared from the
 * form and then found by search, server refusals with a stale token, and the fare separator's
 * cursor mapping. Every test calls open first, which signs up and composes; nav and shared exist
 * only after that call.
 */
package com.evdetro.android.add

import androidx.compose.material3.Text
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.aminography.primecalendar.common.toPersian
import com.evdetro.android.data.body.trips.TripsBody
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.testing.close
import com.evdetro.android.testing.host
import com.evdetro.android.testing.repository
import com.evdetro.android.testing.signUp
import com.evdetro.android.testing.startServer
import com.evdetro.android.testing.until
import com.evdetro.android.ui.screens.add.AddScreen
import com.evdetro.android.ui.screens.add.AddViewModel
import com.evdetro.android.utils.AddContent
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.ThousandSeparatorTransformation
import com.evdetro.android.utils.Time
import com.evdetro.android.viewmodels.SharedViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall default screen keeps the whole form on screen; one test sets a shorter height so that
 * rows leave the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class AddScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test instance gets its own server, closed in tearDown.
     */
    private val server = startServer()
    private lateinit var nav: NavHostController
    private lateinit var shared: SharedViewModel

    /**
     * Converts tomorrow to the Persian calendar and writes it as year/month/day without zero
     * padding; month is zero-based there, so month 0 is written as 1.
     */
    private val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.toPersian()
        .let { "${it.year}/${it.month + 1}/${it.dayOfMonth}" }
    private fun city(id: Int, name: String) = RegionResult(id, name, name)

    @After
    fun tearDown() = server.close()

    /** The Add tab inside main_screen, with the routes it opens as placeholders. */
    private fun open(): String {
        val token = server.signUp("09121234567")
        host { activity ->
            nav = rememberNavController()
            // Scoped to the activity rather than to a back stack entry, so this instance outlives
            // main_screen when a picker replaces it.
            shared = ViewModelProvider(activity)[SharedViewModel::class.java]
            NavHost(nav, "main_screen") {
                composable("main_screen") { AddScreen(navController = nav, sharedViewModel = shared) }
                // Each placeholder shows its route name, so a navigation can be awaited by that
                // text, as submitShows does with the login route.
                listOf("search_origin_screen", "search_destination_screen", "kalendar_screen", "web_view_screen", "register_login_screen")
                    .forEach { route -> composable(route) { Text(route) } }
            }
        }
        return token
    }

    /** What the picker screens leave in the shared add content. */
    private fun pick(change: AddContent.() -> AddContent) =
        compose.runOnUiThread { shared.addContentState.value = shared.addContentState.value.change() }

    /**
     * Editable nodes are counted in screen order, so an index names a different field depending on
     * what is displayed and scrolled into view.
     */
    private fun field(index: Int): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[index]

    private fun submitShows(message: String) {
        // Matching also on a click action picks the submit button out of any other node that
        // carries the same text.
        compose.onNode(hasText("افزودن سفر") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Fills every path field in one copy; the destination can be overridden to make it equal the
     * origin.
     */
    private fun fillPath(destination: RegionResult = city(3, "مشهد")) =
        pick { copy(origin = city(1, "تهران"), destination = destination, date = tomorrow, completeDate = "فردا", time = Time(10, 30)) }

    @Test
    fun eachMissingOrWrongFieldGetsItsWarningAndAPickerLeavesNoSecondMainScreen() {
        open()
        compose.onNodeWithText("مبدا حرکت").performClick()
        compose.waitForIdle()
        // The back stack holds only the origin picker, so main_screen was popped; returning needs
        // the explicit navigate below.
        assertEquals(listOf("search_origin_screen"), nav.currentBackStack.value.mapNotNull { it.destination.route })
        compose.runOnUiThread { nav.navigate("main_screen") }
        // onNode needs exactly one match, so this is the single toggleable node; it is switched on
        // once here, before any warning.
        compose.onNode(isToggleable()).performClick()
        // Each submit shows the first failing check, and the next pick fills exactly the field it
        // names, so the warnings appear in the order the checks run.
        submitShows("مبدا حرکت نمی تواند خالی باشد.")
        pick { copy(origin = city(1, "تهران")) }
        submitShows("مقصد حرکت نمی تواند خالی باشد.")
        pick { copy(destination = city(3, "مشهد")) }
        submitShows("تاریخ حرکت نمی تواند خالی باشد.")
        pick { copy(date = tomorrow, completeDate = "فردا") }
        submitShows("ساعت حرکت نمی تواند خالی باشد.")
        pick { copy(time = Time(10, 30)) }
        submitShows("لطفا یکی از گزینه های (راننده هستم) یا (مسافر هستم) را انتخاب نمایید")
        compose.onNodeWithText("راننده هستم").performClick()
        submitShows("پلاک خودرو نمی تواند خالی باشد.")
        // Six characters give the length warning; the next value has eight but the letter in the
        // wrong place, so it gives the format warning.
        field(0).performTextReplacement("12ب345")
        submitShows("پلاک خودرو باید 8 رقم باشد.")
        field(0).performTextReplacement("123ب4567")
        submitShows("فرمت پلاک خودرو اشتباه است.")
        field(0).performTextReplacement("12ب34567")
        submitShows("نوع خودرو نمی تواند خالی باشد.")
        field(1).performTextReplacement("پژو")
        submitShows("هزینه سفر نمی تواند خالی باشد.")
        // A passenger gives no car; the rules still have to be accepted.
        val messages = MessageBarStateClass(MessageBarState())
        // The check is called directly for a passenger, with empty strings and false as the last
        // argument, and the rules warning is the one left in messages.
        AddViewModel(repository()).checkAddContentValues(
            shared.addContentState.value, messages, Chips.Passenger, "", "", "", false
        )
        assertEquals("پذیرش قوانین و مقررات الزامی می باشد", messages.state.value.message)
        // Switching to passenger drops the car fields, and with the toggle already on, the submit
        // succeeds.
        compose.onNodeWithText("مسافر هستم").performClick()
        submitShows("سفر شما با موفقیت افزوده شد.")
    }

    /** On a screen short enough that the seat card leaves the list while the car is filled in. */
    @Test
    @Config(qualifiers = "w400dp-h560dp")
    fun driverTripIsSentShowsSuccessEmptiesTheFormAndIsFoundBySearch() {
        val token = open()
        fillPath()
        compose.onNodeWithText("راننده هستم").performClick()
        // The form is the one scrollable node, and index 5 brings the car fields into view.
        val form = compose.onNode(hasScrollAction())
        form.performScrollToIndex(5)
        field(0).performTextReplacement("12ب34567")
        // A picker pops main_screen; the form is still filled on the way back.
        form.performScrollToIndex(0)
        // The picker pops main_screen, and navigating back composes it again.
        compose.onNodeWithText("مبدا حرکت").performClick()
        compose.runOnUiThread { nav.navigate("main_screen") }
        // Two clicks reach the 3 seats that are checked on screen and in the search result.
        compose.onAllNodesWithContentDescription("Add Icon")[0].performClick().performClick()  // the seat card: 3 seats
        form.performScrollToIndex(5)
        field(1).performTextReplacement("پژو ۲۰۶")
        // The text -- is typed first and then replaced, and the field must end up showing 150,000
        // through the separator.
        field(2).performTextReplacement("--")
        field(2).performTextReplacement("150000")
        compose.onNodeWithText("150,000", substring = true).assertExists()
        form.performScrollToIndex(0)
        compose.onNodeWithText("3 نفر").assertExists()
        form.performScrollToIndex(5)
        compose.onNode(isToggleable()).performClick()
        submitShows("سفر شما با موفقیت افزوده شد.")
        // After success, the shared content equals a fresh AddContent, and the path fields show
        // their empty text again on four nodes.
        assertEquals(AddContent(), shared.addContentState.value)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("انتخاب نشده").fetchSemanticsNodes().size == 4 }
        compose.onNodeWithText("پژو ۲۰۶").assertDoesNotExist()
        // Searches the same route and date with the driver's token; exactly one trip must come
        // back carrying every value sent, with the price as a number.
        val found = runBlocking { repository().getTrips(token, TripsBody(1, 3, tomorrow, true)).first() }
        assertEquals("SUCCESS", found.message)
        with(found.result!!.single()) {
            assertEquals(listOf("تهران", "مشهد", tomorrow, "10:30", "12ب34567", "پژو ۲۰۶", 150000, 3),
                listOf(origin, destination, date, time, plate, car, price, capacity))
        }
    }

    @Test
    fun serverRefusalsGetTheirMessagesAndAStaleTokenOpensLogin() {
        open()
        // Origin and destination are both city 1, which brings the refusal for identical places.
        fillPath(destination = city(1, "تهران"))
        compose.onNodeWithText("مسافر هستم").performClick()
        compose.onNode(isToggleable()).performClick()
        submitShows("مبدا و مقصد نمی تواند یکی باشد.")
        pick { copy(destination = city(3, "مشهد")) }
        compose.onNodeWithContentDescription("Add Description Icon").performClick()
        // 1001 characters, one over the 1000 limit named in the refusal.
        compose.onNode(hasSetTextAction()).performTextReplacement("ب".repeat(1001))
        compose.onNodeWithText("ثبت توضیحات").performClick()
        submitShows("توضیحات بیشتر از 1000 کاراکتر می باشد.")
        // With a stale token saved, the next submit must reach the login placeholder and clear the
        // current user.
        runBlocking { repository().saveToken("stale") }
        submitShows("register_login_screen")
        compose.until { runBlocking { repository().getCurrentUser().first() }.isEmpty() }
        // Signed in again, the Add tab stays open: the stale token's answer was handled once.
        compose.runOnUiThread { nav.navigate("main_screen") }
        compose.waitForIdle()
        assertEquals("main_screen", nav.currentDestination?.route)
    }

    @Test
    fun fareSeparatorsMapTheCursorBothWays() {
        // The separator turns 1000 into 1,000; offset 4, after the last digit, maps to 5 because
        // one comma comes before it, and 5 maps back to 4.
        val fare = ThousandSeparatorTransformation().filter(AnnotatedString("1000"))
        assertEquals("1,000", fare.text.text)
        assertEquals(5, fare.offsetMapping.originalToTransformed(4))
        assertEquals(4, fare.offsetMapping.transformedToOriginal(5))
    }
}
