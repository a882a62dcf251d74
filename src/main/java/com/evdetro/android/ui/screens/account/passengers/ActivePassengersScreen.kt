/*
 * Shows the active-passenger list for the account, driven by the `passengersRequest` state in
 * `AccountViewModel`. The screen reads that state on each recomposition and branches on it. Idle
 * starts a fetch, Loading shows a placeholder, and Success branches again on the server's message
 * string. Error maps the cause to display text, and every error screen retries with
 * `getPassengers()`. `ActivePassengersScreenContent` turns the resulting list into rows whose call
 * button opens the phone dialer.
 */
package com.evdetro.android.ui.screens.account.passengers

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.evdetro.android.data.response.active_passengers.ActivePassengersResult
import com.evdetro.android.ui.components.CommonTopAppbar
import com.evdetro.android.ui.components.ErrorScreen
import com.evdetro.android.ui.components.NotFoundScreenContent
import com.evdetro.android.ui.screens.account.AccountViewModel
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.RequestState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivePassengersScreen(
    navController: NavController,
    model: AccountViewModel = hiltViewModel(),
) {
    // Taking `.value` here means each new emission recomposes the whole `Scaffold` body, so the
    // `when` below always reflects the latest request state.
    val state = model.passengersRequest.collectAsState().value
    val topAppBarState = rememberTopAppBarState()
    // Pinned behaviour keeps the top bar fixed while the list scrolls; the state is remembered so
    // it survives recomposition.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    Scaffold(
        Modifier.fillMaxSize(),
        topBar = {
            CommonTopAppbar(
                title = "لیست مسافران فعال",
                onActionIconClicked = {
                    navController.popBackStack()
                },
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = MaterialTheme.colorScheme.getOffWhite(),
    ) { innerPadding ->
        when (state) {
            is RequestState.Idle -> {
                // The effect is keyed on the Idle state and leaves composition once the view model
                // moves on, so the fetch starts once per entry into Idle rather than on every
                // recomposition.
                LaunchedEffect(state) {
                    model.getPassengers()
                }
            }

            is RequestState.Loading -> {
                ActivePassengersLoading(modifier = Modifier.padding(innerPadding))
            }

            is RequestState.Success -> {
                Log.d("Kotlin", state.data.toString())
                // The message is matched as an exact string. Any value other than the three listed
                // falls to the else branch, which appends the whole response object to the error
                // text.
                when (state.data.message) {
                    "SUCCESS" -> {
                        // A SUCCESS response with a null result renders an empty list, not the
                        // not-found screen.
                        ActivePassengersScreenContent(
                            passengers = state.data.result ?: emptyList(), // Handle null safely
                            modifier = Modifier.padding(innerPadding)
                        )
                    }

                    "NO_PASSENGER_FOUND" -> {
                        NotFoundScreenContent("مسافری وجود ندارد")
                    }

                    "UNEXPECTED_ERROR" -> {
                        ErrorScreen("خطای سمت سرور", onRetry = { model.getPassengers() })
                    }

                    else -> {
                        ErrorScreen("خطای ناشناخته${state.data}", onRetry = { model.getPassengers() })
                    }
                }
            }

            is RequestState.Error -> {
                // `HandleErrorsMessage.errorMessage` turns the raw cause into the text shown to
                // the user.
                Log.d("Kotlin", state.cause.toString())
                ErrorScreen(
                    HandleErrorsMessage.errorMessage(state.cause),
                    onRetry = { model.getPassengers() }
                )
            }

            else -> Unit
        }
    }


}

/**
 * Stateless list body that takes already-loaded passengers, so it can be previewed or reused
 * without the view model.
 */
@Composable
fun ActivePassengersScreenContent(
    modifier: Modifier = Modifier,
    passengers: List<ActivePassengersResult>
) {
    val context = LocalContext.current
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(AsanaTheme.dimensions.padding),
        verticalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.spacing),
    ) {
        // Rows are created by index with no key, so Compose identifies them by position in the
        // list.
        items(passengers.size) { index ->
            PassengersListItem(
                passenger = passengers[index],
                onCallButtonClicked = { phone ->
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:$phone") // Prefix with "tel:"
                    )
                    context.startActivity(intent)
                }
            )
        }
    }

}

/**
 * With an empty list the preview shows only the padded, empty column.
 */
@Preview
@Composable
private fun ActivePassengersScreenPreview() {
    ActivePassengersScreenContent(passengers = emptyList())
}
