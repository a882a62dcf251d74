package com.evdetro.android.home

import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evdetro.android.data.body.add_trip.AddTripBody
import com.evdetro.android.testing.HostActivity
import com.evdetro.android.testing.host
import com.evdetro.android.testing.repository
import com.evdetro.android.testing.signUp
import com.evdetro.android.ui.components.WebViewScreen
import com.evdetro.android.ui.screens.details.DetailsScreen
import com.evdetro.android.ui.screens.home.HomeScreen
import com.evdetro.android.ui.screens.result.ResultScreen
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel
import com.aminography.primecalendar.common.toPersian
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import stubs.server.ApiServer

/** Home, result and details under MainNavHost's route names; the other areas' routes show their name. */
class TripScreens(start: String = "main_screen") {
    lateinit var nav: NavHostController
    val activity: HostActivity = host { activity ->
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        val trips = ViewModelProvider(activity)[SearchTripViewModel::class.java]
        // As in the app, the screens open once the stored token has reached the view model.
        val ready = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { ready.value = trips.tokenState.first { it.isNotEmpty() }.isNotEmpty() }
        if (ready.value) {
            nav = rememberNavController()
            NavHost(nav, start) {
                composable("main_screen") { HomeScreen(nav, shared, trips) }
                composable("result_screen") { ResultScreen(navController = nav, sharedViewModel = shared, searchTripViewModel = trips) }
                composable("details_screen") { DetailsScreen(navController = nav, searchTripViewModel = trips, sharedViewModel = shared) }
                composable("web_view_screen") { WebViewScreen(nav, shared) }
                for (route in listOf("register_login_screen", "search_origin_screen", "search_destination_screen", "kalendar_screen")) {
                    composable(route) { Text(route) }
                }
            }
        }
    }
    val shared: SharedViewModel get() = ViewModelProvider(activity)[SharedViewModel::class.java]
    val trips: SearchTripViewModel get() = ViewModelProvider(activity)[SearchTripViewModel::class.java]
    val routes get() = nav.currentBackStack.value.mapNotNull { it.destination.route }
}

/** Tomorrow in the app's "y/m/d" Persian form. */
val tomorrow: String = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.toPersian().let { "${it.year}/${it.month + 1}/${it.dayOfMonth}" }

/** A driver (signed up on [server] without storing the token) offers Mashhad (3) to Tehran (1) tomorrow at 12:00; returns the driver's token. */
fun ApiServer.offerTrip(phone: String, capacity: Int = 3): String = runBlocking {
    val token = signUp(phone, "رضا راننده", store = false)
    repository().addTrip(token, AddTripBody(3, 1, tomorrow, "12:0", capacity, "بار سبک", true, "12ب34511", "سمند", "150000")).first()
    token
}

/** Taps by the node's click action, so a message bar shown over the node doesn't take the tap. */
fun SemanticsNodeInteraction.press() = performScrollTo().performSemanticsAction(SemanticsActions.OnClick)

fun ComposeTestRule.tap(text: String) = onNodeWithText(text).press()
