/*
 * Tests the home screen inside TripScreens against a local ApiServer. It covers form warnings and
 * the clear icons, searching through to the results and details, showing and cancelling the
 * current trip, and an invalid token leading to login. fill writes the search form straight into
 * the shared view model, skipping the city and date pickers, whose routes only show their names.
 * Each test signs up or stores a token before building TripScreens, because the host starts
 * navigation only once a token reaches the view model.
 */
package com.evdetro.android.home

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.testing.close
import com.evdetro.android.testing.repository
import com.evdetro.android.testing.shows
import com.evdetro.android.testing.signUp
import com.evdetro.android.testing.startServer
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.HomeContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = startServer()
    /**
     * Region ids 3 and 1 are the origin and destination offerTrip uses, so mashhad to tehran finds
     * that trip.
     */
    private val mashhad = RegionResult(3, "مشهد", "خراسان رضوی")
    private val tehran = RegionResult(1, "تهران", "تهران")

    private lateinit var screens: TripScreens

    @After
    fun tearDown() = server.close()

    private fun shows(text: String) = compose.shows(text)

    private fun tap(text: String) = compose.tap(text)

    private fun search() = tap("جستجو")

    /**
     * The form state is replaced on the UI thread, where the screens read it.
     */
    private fun TripScreens.fill(origin: RegionResult, destination: RegionResult) = compose.runOnUiThread {
        shared.homeContentState.value = HomeContent(origin, destination, tomorrow, "فردا")
    }

    @Test
    fun eachEmptyFieldNoChipAndOneCityGiveTheirWarningsAndEachFieldClears() {
        server.signUp("09120000001")
        screens = TripScreens()
        shows("جستجو")
        // Both ends are the same city and no chip is chosen yet, so the chip warning comes first;
        // choosing a vehicle uncovers the same-city warning.
        screens.fill(mashhad, mashhad)
        search()
        shows("لطفا یکی از موارد (مسافر) یا (وسیله نقلیه) را انتخاب نمایید.")
        tap("وسیله نقلیه")
        search()
        shows("مبدا و مقصد نمی تواند یکی باشد.")
        // The date's and origin's clear icons, then the destination's (an icon without a label).
        compose.onAllNodesWithContentDescription("Close Icon")[1].press()
        search()
        shows("تاریخ حرکت نمی تواند خالی باشد.")
        // The destination's clear icon carries no text or description, so the unlabelled matcher
        // picks it out by exclusion.
        compose.onAllNodes(hasClickAction() and unlabelled).onFirst().press()
        search()
        shows("مقصد حرکت نمی تواند خالی باشد.")
        compose.onAllNodesWithContentDescription("Close Icon").onFirst().press()
        search()
        shows("مبدا حرکت نمی تواند خالی باشد.")
        // After every field is cleared, only the chosen vehicle chip remains, equal to a fresh
        // HomeContent holding that chip.
        assertEquals(HomeContent(chips = Chips.Vehicle), screens.shared.homeContentState.value)
        // Tapping a field opens its picker.
        tap("تاریخ حرکت")
        // The picker routes show their route name as text, so this confirms the calendar route
        // opened.
        shows("kalendar_screen")
        assertEquals(listOf("kalendar_screen"), screens.routes)
    }

    @Test
    fun searchListsTheTripsOrNotFoundAndATapOpensItsDetails() {
        server.offerTrip("09120000002")
        server.signUp("09120000003")
        screens = TripScreens()
        shows("جستجو")
        screens.fill(mashhad, tehran)
        tap("مسافر")
        search()
        // With the passenger chip, the offered trip is not listed; going back and choosing the
        // vehicle chip lists it.
        shows("نتیجه ای یافت نشد \nاولین سفر را شما اضافه کنید 😊")
        compose.runOnUiThread { screens.nav.popBackStack() }
        tap("وسیله نقلیه")
        search()
        // "3 مسافر" matches offerTrip's default capacity of 3.
        shows("3 مسافر")
        compose.onNodeWithText("سمند").performClick()
        shows("رضا راننده")
        shows("بار سبک")
        assertEquals(listOf("main_screen", "result_screen", "details_screen"), screens.routes)
        assertEquals("سمند", screens.trips.selectedTrip.value!!.car)
    }

    @Test
    fun theCurrentTripShowsAndCancelRemovesIt() {
        val token = server.offerTrip("09120000004")
        // The driver's own token is stored, so home shows that driver's trip as current.
        runBlocking { repository().saveToken(token) }
        screens = TripScreens()
        shows("رزرو های جاری شما")
        shows("3 مسافر")
        tap("لغو سفر")
        shows("سفر شما با موفقیت لغو شد")
        // Waiting for the section to disappear lets the cancellation finish before the server is
        // asked.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("رزرو های جاری شما")).fetchSemanticsNodes().isEmpty() }
        assertNull(runBlocking { repository().getCurrentTrip(token).first() }.result)
    }

    @Test
    fun anInvalidTokenIsClearedAndOpensLoginOnce() {
        runBlocking { repository().saveToken("expired") }
        screens = TripScreens()
        shows("register_login_screen")
        // Advancing the clock five seconds gives any repeat navigation or toast time to happen, so
        // the asserts show login opened once with one toast.
        compose.mainClock.advanceTimeBy(5_000)
        assertEquals(listOf("register_login_screen"), screens.routes)
        assertEquals(1, ShadowToast.shownToastCount())
        // The stored user reads empty, so the rejected token was cleared.
        assertEquals("", runBlocking { repository().getCurrentUser().first() })
    }

    private companion object {
        /**
         * Matches nodes with no text, content description or editable text.
         */
        val unlabelled = SemanticsMatcher("has no text or description") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config &&
                SemanticsProperties.EditableText !in it.config
        }
    }
}
