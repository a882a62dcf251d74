package com.evdetro.android.ui.screens.home

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.evdetro.android.data.response.cancel_trip.CancelTripResponse
import com.evdetro.android.data.response.current_trip.CurrentTripResponse
import com.evdetro.android.ui.components.Loader
import com.evdetro.android.ui.screens.home.current_trips.CurrentTripSection
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.yagmurerdogan.toasticlib.Toastic

class HandleCurrentTripContent(private val searchTripViewModel: SearchTripViewModel, private val messageBarState: MessageBarStateClass, private val navController: NavController) {
    /**
     * Reacts to the cancel trip request state and shows the current trip section
     * once the current trip request succeeds.
     */
    @Composable
    operator fun invoke(){
        // Collecting both flows here means a change in either state recomposes this whole content.
        val currentTripState by searchTripViewModel.currentTripState.collectAsState()
        val cancelTripState by searchTripViewModel.cancelTripState.collectAsState()
        val context = LocalContext.current


        // The cancel state is handled first and on its own, so its loader or message can appear
        // alongside the trip section.
        when(val cancelTrip = cancelTripState){
            is RequestState.Idle -> {}
            is RequestState.Loading -> Loader(true)
            is RequestState.Success -> {
                // Success data must be a CancelTripResponse or the cast throws. Messages other
                // than the three below do nothing.
                when((cancelTrip.data as CancelTripResponse).message){
                    "SUCCESS" -> {
                        messageBarState.state.value = MessageBarState(
                            type = MessageBarType.Success,
                            message = "سفر شما با موفقیت لغو شد"
                        )
                    }
                    "UNEXPECTED_ERROR" -> {
                        messageBarState.state.value = MessageBarState(
                            type = MessageBarType.Error,
                            message = "خطای غیر منتظره از سمت سرور."
                        )
                    }
                    "TOKEN_INVALID" -> {
                        // The stored token is cleared before navigating to register_login_screen.
                        Toastic.b(context).show()
                        searchTripViewModel.clearToken()
                        navController.navigate(route = "register_login_screen", RegisterLoginNavigation)

                    }
                }
            }
            is RequestState.Error -> {
                Log.d("Kotlin", cancelTrip.cause.toString())
                // Cancel errors are also shown in the message bar, unlike current-trip errors
                // below.
                HandleErrorsMessage.showErrorMessage(cancelTrip.cause, messageBarState)
            }
        }

        when(val currentTrips = currentTripState){
            is RequestState.Idle -> {
                // This is keyed on the Idle state, so the effect starts when Idle is reached
                // rather than on every recomposition.
                LaunchedEffect(currentTrips, CurrentTripEffect(searchTripViewModel))
            }
            is RequestState.Loading -> {
            }
            is RequestState.Success -> {
                // While loading, nothing is drawn here. A message other than SUCCESS or
                // TOKEN_INVALID also draws nothing.
                when((currentTrips.data as CurrentTripResponse).message){
                    "SUCCESS" -> {
                        val modifier = Modifier.padding(horizontal = AsanaTheme.dimensions.horizontalPadding, vertical = AsanaTheme.dimensions.verticalPadding)
                        // A SUCCESS response must carry a non-null result, or this throws.
                        val result = (currentTrips.data as CurrentTripResponse).result!!
                        CurrentTripSection(
                            modifier = modifier,
                            action = CurrentTripAction,
                            trip = result
                        )


                    }
                    "TOKEN_INVALID" -> {

                        Toastic.b(context).show()
                        searchTripViewModel.clearToken()
                        navController.navigate(route = "register_login_screen", CurrentTripRegisterNavigation)
                    }
                }
            }
            is RequestState.Error -> {
                // Current-trip errors are only logged, and nothing is shown to the user.
                Log.d("Kotlin", currentTrips.cause.toString())
            }
        }
    }
}
