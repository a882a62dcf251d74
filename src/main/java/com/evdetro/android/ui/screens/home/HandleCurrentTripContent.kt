/*
 * Drives the home screen's current-trip area from two request states held in SearchTripViewModel:
 * the cancel request and the current-trip request. On each composition, a cancel outcome is
 * handled first and its state is reset to Idle. The current trip is then either fetched or shown.
 * For the current-trip state, Idle means "fetch now", so setting it to Idle (after a successful
 * cancel or when the screen is left) makes getCurrentTrip run again on the next composition. A
 * TOKEN_INVALID reply to either request shows a toast, clears the token and hands navigation to
 * HandleInvalidToken.
 */
package com.evdetro.android.ui.screens.home

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.evdetro.android.ui.components.Loader
import com.evdetro.android.ui.screens.home.current_trips.CurrentTripSection
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.HandleInvalidToken
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.yagmurerdogan.toasticlib.Toastic

/**
 * Reacts to the cancel trip request state and shows the current trip section
 * once the current trip request succeeds. Messages, the toast and navigation run in effects
 * keyed on the state, so each result is handled once.
 */
@Composable
fun HandleCurrentTripContent(searchTripViewModel: SearchTripViewModel, messageBarState: MessageBarStateClass, navController: NavController) {
    // Both StateFlows are collected as Compose state, so any assignment to their values, including
    // the ones made below, recomposes this function.
    val currentTripState by searchTripViewModel.currentTripState.collectAsState()
    val cancelTripState by searchTripViewModel.cancelTripState.collectAsState()
    // The context is read during composition because the Toastic calls run inside LaunchedEffect
    // coroutines, which cannot read LocalContext themselves.
    val context = LocalContext.current

    // Leaving the home screen resets the current trip, so it is fetched again on the next visit.
    DisposableEffect(Unit) {
        onDispose { searchTripViewModel.currentTripState.value = RequestState.Idle }
    }

    // Binding the state to a local val lets the smart cast expose data for Success and cause for
    // Error.
    when(val cancelTrip = cancelTripState){
        is RequestState.Idle -> {}
        is RequestState.Loading -> Loader(true)
        is RequestState.Success -> LaunchedEffect(cancelTrip) {
            // Messages other than the three below do nothing.
            when(cancelTrip.data.message){
                "SUCCESS" -> {
                    messageBarState.state.value = MessageBarState(
                        messageBarType = MessageBarType.Success,
                        message = "سفر شما با موفقیت لغو شد"
                    )
                    // Fetched again, so the cancelled trip leaves the screen.
                    searchTripViewModel.currentTripState.value = RequestState.Idle
                }
                "UNEXPECTED_ERROR" -> {
                    messageBarState.state.value = MessageBarState(
                        messageBarType = MessageBarType.Error,
                        message = "خطای غیر منتظره از سمت سرور."
                    )
                }
                "TOKEN_INVALID" -> {
                    // This is the same session-expiry sequence as in the current-trip branch:
                    // toast, token cleared, then HandleInvalidToken receives the login route and
                    // main_screen.
                    Toastic.toastic(context = context, message = "نشست شما به پایان رسیده است، دوباره وارد شوید", duration = Toastic.LENGTH_SHORT, type = Toastic.ERROR).show()
                    searchTripViewModel.clearToken()
                    HandleInvalidToken().handleTokenInvalid(navController, "register_login_screen", "main_screen")

                }
            }
            // Handled once: the cancel state goes back to Idle.
            searchTripViewModel.cancelTripState.value = RequestState.Idle
        }
        is RequestState.Error -> LaunchedEffect(cancelTrip) {
            // The cause is both logged and passed to HandleErrorsMessage, which fills the message
            // bar.
            Log.d("Kotlin", cancelTrip.cause.toString())
            HandleErrorsMessage.showErrorMessage(cancelTrip.cause, messageBarState)
            // Resetting to Idle removes this effect from composition, so a later cancel error
            // starts a new one.
            searchTripViewModel.cancelTripState.value = RequestState.Idle
        }
    }

    when(val currentTrips = currentTripState){
        is RequestState.Idle -> {
            // The effect is keyed on the Idle value, so the fetch starts each time the state
            // enters Idle, not on every recomposition.
            LaunchedEffect(currentTrips) { searchTripViewModel.getCurrentTrip() }
        }
        is RequestState.Loading -> {
        }
        is RequestState.Success -> {
            // Messages other than SUCCESS and TOKEN_INVALID render nothing.
            when(currentTrips.data.message){
                "SUCCESS" -> {
                    val modifier = Modifier.padding(horizontal = AsanaTheme.dimensions.horizontalPadding, vertical = AsanaTheme.dimensions.verticalPadding)
                    // A SUCCESS response without a result means there is no current trip.
                    val result = currentTrips.data.result ?: return
                    // onCancelTripClicked reads tokenState at click time, so the cancel request
                    // carries the token current at that moment.
                    CurrentTripSection(
                        modifier = modifier,
                        onCancelTripClicked = { searchTripViewModel.cancelTrip(searchTripViewModel.tokenState.value) },
                        trip = result
                    )


                }
                "TOKEN_INVALID" -> LaunchedEffect(currentTrips) {

                    // Keyed on this Success value, so the toast and navigation happen once per
                    // response even if the screen recomposes.
                    Toastic.toastic(context = context, message = "نشست شما به پایان رسیده است، دوباره وارد شوید", duration = Toastic.LENGTH_SHORT, type = Toastic.ERROR).show()
                    searchTripViewModel.clearToken()
                    HandleInvalidToken().handleTokenInvalid(navController, "register_login_screen", "main_screen")
                }
            }
        }
        is RequestState.Error -> {
            // A failed fetch is only logged and no message bar entry is shown. The state stays
            // Error, so no new fetch starts until it is set back to Idle, for example when the
            // screen is disposed.
            Log.d("Kotlin", currentTrips.cause.toString())
        }
    }
}
