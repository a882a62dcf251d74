/*
 * Tests the origin and destination city pickers against a local ApiServer, hosted in a NavHost
 * whose other routes show plain text. open sets the shared view model's destination and form
 * before the pickers compose, so the picks fill either the home or the add form. The path is
 * origin, then destination. From home it continues to the calendar; from add with a date already
 * set, it returns to main. Further tests cover a query that matches no city, and an expired token
 * that is cleared and sends the user to login.
 */
package com.evdetro.android.search

import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evdetro.android.testing.close
import com.evdetro.android.testing.host
import com.evdetro.android.testing.isShown
import com.evdetro.android.testing.repository
import com.evdetro.android.testing.shows
import com.evdetro.android.testing.signUp
import com.evdetro.android.testing.startServer
import com.evdetro.android.testing.until
import com.evdetro.android.ui.screens.search.SearchDestinationScreen
import com.evdetro.android.ui.screens.search.SearchOriginScreen
import com.evdetro.android.utils.Screens
import com.evdetro.android.viewmodels.SharedViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Picking origin and destination cities from the stand-in server's list, as MainNavHost joins the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SearchScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = startServer()

    @After
    fun tearDown() = server.close()

    /** Opens [start] from the form named [form] ("home" or "add"), as Home's and Add's actions do. */
    private fun open(form: String, start: String = "search_origin_screen"): SharedViewModel {
        lateinit var shared: SharedViewModel
        host { activity ->
            val navController = rememberNavController()
            shared = remember {
                // Set inside remember, so the setup runs once, before the picker reads which form
                // to fill.
                ViewModelProvider(activity)[SharedViewModel::class.java].apply { setDestination(Screens.Main); setSearchForm(form) }
            }
            NavHost(navController, startDestination = start) {
                composable("main_screen") { Text("main") }
                composable("kalendar_screen") { Text("kalendar") }
                composable("register_login_screen") { Text("login") }
                composable("search_origin_screen") { SearchOriginScreen(navController, shared) }
                composable("search_destination_screen") { SearchDestinationScreen(navController, shared) }
            }
        }
        // Lets the first composition and its effects run before the test acts on the screen.
        compose.waitForIdle()
        return shared
    }

    private fun search(query: String) {
        // The query field is reached through the search icon; the text then goes into the only
        // editable node.
        compose.onNodeWithContentDescription("Search").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(query)
    }

    @Test
    fun typedQueryListsMatchingCitiesAndThePicksFillTheHomeForm() {
        server.signUp("09121234567")
        val shared = open("home")
        // Karaj showing means the unfiltered city list has loaded.
        compose.shows("کرج")
        search("خراسان")
        // The query matches a province, not a city name, so Karaj drops out while Mashhad and
        // Bojnurd stay.
        compose.waitUntil(10_000) { !compose.isShown("کرج") && compose.isShown("مشهد") && compose.isShown("بجنورد") }
        compose.onNodeWithText("مشهد").performClick()
        compose.shows("کرج")
        compose.onNodeWithText("کرج").performClick()
        // From home with no date yet, picking the destination opens the calendar.
        compose.shows("kalendar")
        val form = shared.homeContentState.value
        assertEquals("مشهد" to "کرج", form.origin?.city to form.destination?.city)
    }

    @Test
    fun fromAddThePicksFillTheAddFormAndWithADateGoBackToMain() {
        server.signUp("09121234567")
        val shared = open("add")
        // With a date already in the add form, picking the destination returns to main instead of
        // the calendar.
        shared.addContentState.value.date = "1404/1/10"
        compose.shows("کرج")
        compose.onNodeWithText("کرج").performClick()
        compose.shows("مشهد")
        compose.onNodeWithText("مشهد").performClick()
        compose.shows("main")
        val form = shared.addContentState.value
        assertEquals("کرج" to "مشهد", form.origin?.city to form.destination?.city)
        // Picks made from add leave the home form untouched.
        assertEquals(null, shared.homeContentState.value.origin)
    }

    @Test
    fun queryWithNoMatchShowsNotFound() {
        server.signUp("09121234567")
        open("home", start = "search_destination_screen")
        compose.shows("کرج")
        search("لندن")
        compose.shows("نتیجه ای یافت نشد")
    }

    @Test
    fun invalidTokenClearsItAndGoesToLogin() {
        runBlocking { repository().saveToken("expired") }
        // The expired token makes the picker send the user to login.
        open("home")
        compose.shows("login")
        // DataStore runs the clearing edit on the caller's main thread, so the wait keeps the main looper going.
        compose.until { runBlocking { repository().getCurrentUser().first() }.isEmpty() }
    }
}
