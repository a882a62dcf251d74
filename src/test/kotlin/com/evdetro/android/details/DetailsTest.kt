/*
 * Drives the trip details screen against a local ApiServer. openDetails has a driver offer a trip
 * and signs a second user up. It then fetches the trip through the repository and navigates main,
 * result, details with that trip selected. The helpers type, confirmShows and fill enter the
 * leader's name and phone, the gender, extra seats and rules acceptance, then press confirm until
 * the final dialog appears. The tests check each validation warning in turn. Cancelling the dialog
 * reserves nothing, confirming reserves and returns to main, and asking for more seats than the
 * trip has is refused. Reservations are read back as the driver's passengers.
 */
package com.evdetro.android.details

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.evdetro.android.data.body.trips.TripsBody
import com.evdetro.android.home.TripScreens
import com.evdetro.android.home.offerTrip
import com.evdetro.android.home.press
import com.evdetro.android.home.tap
import com.evdetro.android.home.tomorrow
import com.evdetro.android.testing.close
import com.evdetro.android.testing.repository
import com.evdetro.android.testing.shows
import com.evdetro.android.testing.signUp
import com.evdetro.android.testing.startServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = startServer()
    private lateinit var driver: String
    private lateinit var screens: TripScreens

    @After
    fun tearDown() = server.close()

    /** Opens the details of a driver's trip with [capacity] seats, from main through the results as the app does. */
    private fun openDetails(capacity: Int = 3): TripScreens {
        // The driver's token is kept so passengers() can later read the reservations made on this
        // driver's trip.
        driver = server.offerTrip("09120000011", capacity)
        // signUp stores this token by default, so the screens below act as this second user.
        val token = server.signUp("09120000012")
        screens = TripScreens()
        // Waiting for the search button first means the NavHost exists, since TripScreens builds
        // it only once the stored token reaches the view model; before that, nav is not yet set.
        compose.shows("جستجو")
        // Origin 3 to destination 1 tomorrow matches the one trip offerTrip created; single()
        // fails the test if the search returns none or several.
        val trip = runBlocking { repository().getTrips(token, TripsBody(3, 1, tomorrow, true)).first() }.result!!.single()
        // The trip is selected before navigating, so DetailsScreen has it when it first composes;
        // navigation runs on the UI thread.
        compose.runOnUiThread {
            screens.trips.selectedTrip.value = trip
            screens.nav.navigate("result_screen")
            screens.nav.navigate("details_screen")
        }
        compose.shows("مشخصات سرپرست")
        return screens
    }

    /** Types into the name (0) or phone (1) field and ends with the keyboard's action, as a user would. */
    private fun type(field: Int, text: String) =
        compose.onAllNodes(hasSetTextAction())[field].performScrollTo().apply { performTextReplacement(text) }.performImeAction()

    /**
     * The same tap-and-wait serves both for validation warnings and for the final confirmation
     * dialog.
     */
    private fun confirmShows(warning: String) {
        compose.tap("تایید رزرو")
        compose.shows(warning)
    }

    private fun fill(seats: Int) {
        type(0, "علی رضایی")
        type(1, "09121112233")
        compose.tap("آقا")
        // One seat is already counted, so the first add icon is pressed seats - 1 times; for
        // example, seats = 2 presses it once.
        repeat(seats - 1) { compose.onAllNodes(hasContentDescription("Add Icon") and hasClickAction()).onFirst().press() }
        // onNode needs exactly one toggleable node; pressing it meets the rules acceptance that
        // precedes the final dialog.
        compose.onNode(isToggleable()).press()
        confirmShows("تایید نهایی")
    }

    /**
     * Read with the driver's token, so it lists reservations on the driver's trip; with none, the
     * tests expect the message NO_PASSENGER_FOUND.
     */
    private fun passengers() = runBlocking { repository().getPassengers(driver).first() }

    @Test
    fun eachMissingOrWrongFieldGivesItsWarningAndTheRulesLinkOpensTheRules() {
        val screens = openDetails()
        compose.shows("رضا راننده")
        compose.shows("بار سبک")
        confirmShows("نام و نام خانوادگی سرپرست نمی تواند خالی باشد.")
        type(0, "علی رضایی")
        // Each phone replaces the previous one, and the warnings follow the checks in order:
        // letters, empty, missing 09 prefix, length. Once the number is valid, the missing gender
        // is reported.
        for ((phone, warning) in listOf(
            "0912abc4567" to "شماره موبایل نمی تواند شامل حروف باشد.",
            "" to "شماره موبایل سرپرست نمی تواند خالی باشد.",
            "9121112233" to "شماره موبایل باید با 09 شروع شود.",
            "0912111223" to "شماره موبایل باید 11 رقم باشد.",
            "09121112233" to "لطفا جنسیت را انتخاب نمایید."
        )) {
            type(1, phone)
            confirmShows(warning)
        }
        compose.tap("خانم")
        confirmShows("پذیرش قوانین و مقررات الزامی می باشد")
        compose.tap("مطالعه قوانین و مقررات رزرو سفر")
        compose.shows("قوانین و مقررات رزرو سفر")
        // The rules link navigates to the web view route and sets the rules address on the shared
        // view model.
        assertEquals("web_view_screen", screens.routes.last())
        assertEquals("https://booking.example/reserveTripRules", screens.shared.webViewUrl.value)
    }

    @Test
    fun aCancelledConfirmationReservesNothingAndAConfirmedOneReservesAndReturnsToMain() {
        val screens = openDetails()
        fill(seats = 2)
        compose.onNodeWithText("خیر").performClick()
        // Waiting for the dialog to close makes the passenger check run after the cancellation has
        // settled.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("تایید نهایی")).fetchSemanticsNodes().isEmpty() }
        assertEquals("NO_PASSENGER_FOUND", passengers().message)
        confirmShows("تایید نهایی")
        compose.onNodeWithText("تایید و رزرو نهایی").performClick()
        compose.shows("سفر شما با موفقیت رزرو شد.")
        // A successful reservation leaves only main on the back stack.
        compose.waitUntil(10_000) { screens.routes == listOf("main_screen") }
        val reservation = passengers().result!!.single()
        // The reservation holds the 2 seats from fill, gender 1 after the "آقا" chip, and the
        // typed name and phone.
        assertEquals(listOf(2, 1, "علی رضایی", "09121112233"), listOf(reservation.capacity, reservation.gender, reservation.name, reservation.phone))
    }

    @Test
    fun aTripWithoutEnoughSeatsShowsItsCapacity() {
        // A one-seat trip asked for two seats: the server refuses, the screen shows the capacity
        // warning, and no passenger is stored.
        openDetails(capacity = 1)
        fill(seats = 2)
        compose.onNodeWithText("تایید و رزرو نهایی").performClick()
        compose.shows("تعداد مسافر انتخاب شده بیشتر از ظرفیت سفر است.")
        assertEquals("NO_PASSENGER_FOUND", passengers().message)
    }
}
