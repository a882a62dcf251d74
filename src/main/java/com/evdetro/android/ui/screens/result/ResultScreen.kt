/*
 * Shows the results of a trip search, choosing what to draw from the RequestState in
 * SearchTripViewModel.tripsState. On success it also branches on the server's message string. The
 * top bar title is built from the origin, destination and chips held in
 * SharedViewModel.homeContentState. A successful list goes to ResultScreenContent, which draws one
 * ticket per trip. Tapping a driver ticket stores the trip in searchTripViewModel.selectedTrip
 * before navigating to "details_screen". Retry, swipe-refresh and the error screens all call
 * fetchTrips, and each new state it emits recomposes this screen.
 */
package com.evdetro.android.ui.screens.result

import android.content.Context
import android.util.Log
import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.evdetro.android.data.response.trips.TripResult
import com.evdetro.android.data.response.trips.TripsResponse
import com.evdetro.android.ui.components.CommonTopAppbar
import com.evdetro.android.ui.components.ErrorScreen
import com.evdetro.android.ui.components.NotFoundScreen
import com.evdetro.android.ui.screens.result.ticketItem.PassengerTicketItem
import com.evdetro.android.ui.screens.result.ticketItem.DriverTicketItem
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.yagmurerdogan.toasticlib.Toastic
import kotlinx.coroutines.flow.asStateFlow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResultScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    searchTripViewModel: SearchTripViewModel
) {
    // Collecting the flow as Compose state means every new RequestState emitted by the view model
    // recomposes the Scaffold body below.
    val tripsResponse by searchTripViewModel.tripsState.collectAsState()
    // asStateFlow gives a read-only view of the shared home content, so this screen only reads
    // origin, destination and chips from it.
    val homeContent by sharedViewModel.homeContentState.asStateFlow().collectAsState()
    // The same pinned behavior object is passed to both the nestedScroll modifier and the top bar,
    // which links list scrolling to the bar's appearance.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val context: Context = LocalContext.current

    // A system back press pops the back stack, the same action as the top bar's action icon.
    BackHandler(enabled = true) {
       navController.popBackStack()
    }

    // The top bar requires homeContent.chips to be non-null, because the `!!` throws when it is
    // null.
    Scaffold(
        modifier = Modifier
            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection)
            .fillMaxSize(),
        topBar = {
            val origin = homeContent.origin
            val destination = homeContent.destination
            val chips = homeContent.chips!!
            val title = "${origin?.city} به ${destination?.city} (${chips.label})"

            CommonTopAppbar(
                title = title,
                onActionIconClicked = {
                    navController.popBackStack()
                },
                scrollBehavior = topAppBarScrollBehavior
            )
        },
        containerColor = MaterialTheme.colorScheme.getOffWhite(),
    ) { scaffoldPadding ->
        when (tripsResponse) {
            is RequestState.Idle -> {

            }
            is RequestState.Loading -> {
                // While loading, the loader takes the Scaffold padding so it sits below the top
                // bar.
                ResultScreenLoader(
                    modifier = Modifier
                        .padding(scaffoldPadding)
                )
            }
            is RequestState.Success -> {
                // The Success payload is cast to TripsResponse without a check, so any other data
                // type throws a ClassCastException here.
                val successResponse = (tripsResponse as RequestState.Success<*>).data as TripsResponse
                Log.d("Kotlin", successResponse.toString())

                // The message is matched as an exact string, and a message that matches none of
                // these four values draws nothing in the content area.
                when (successResponse.message) {
                    "SUCCESS" -> {
                        // A null result list is shown as an empty list, so the success branch
                        // still draws an empty scrollable area.
                        ResultScreenContent(
                            modifier = Modifier
                                .padding(scaffoldPadding),
                            onTicketClicked = { selectedTrip ->
                                searchTripViewModel.selectedTrip.value = selectedTrip
                                navController.navigate("details_screen")
                            },
                            trips = successResponse.result ?: emptyList(),
                            onRefresh = {
                                searchTripViewModel.fetchTrips()
                            }
                        )
                    }

                    "TRAVELS_EMPTY" -> {
                        // An empty search shows a fixed message and has no retry action, unlike
                        // the error branches.
                        NotFoundScreen(
                            message = "نتیجه ای یافت نشد \nاولین سفر را شما اضافه کنید 😊"
                        )
                    }

                    "TOKEN_INVALID" -> LaunchedEffect(tripsResponse) {
                        // The effect is keyed on tripsResponse, so the toast, token clearing and
                        // navigation run once for that state rather than on every recomposition.
                        Toastic.toastic(context = context, message = "نشست شما به پایان رسیده است، دوباره وارد شوید", duration = Toastic.LENGTH_SHORT, type = Toastic.ERROR).show()
                        // The token is cleared before the user is sent to the login screen.
                        searchTripViewModel.clearToken()
                        navController.navigate("register_login_screen") {
                            // popUpTo with inclusive = true also removes result_screen from the
                            // back stack, so pressing back on the login screen does not return
                            // here.
                            popUpTo("result_screen") { inclusive = true }
                        }
                        // Handled once: the state goes back to Idle, which draws nothing.
                        searchTripViewModel.tripsState.value = RequestState.Idle
                    }

                    "UNEXPECTED_ERROR" -> {
                        // A server-side failure reported inside a successful response shows the
                        // same retry path as a transport error.
                        ErrorScreen(
                            message = "خطای سمت سرور",
                            onRetry = {
                                searchTripViewModel.fetchTrips()
                            }
                        )
                    }
                }
            }

            is RequestState.Error -> {
                // The error cause is logged before HandleErrorsMessage turns it into the message
                // the user sees.
                Log.d(
                    "Kotlin",
                    (tripsResponse as RequestState.Error).cause.toString()
                )
                ErrorScreen(
                    message = HandleErrorsMessage.errorMessage(
                        (tripsResponse as RequestState.Error).cause
                    ),
                    onRetry = {
                        searchTripViewModel.fetchTrips()
                    }
                )
            }
        }
    }
}

@Composable
fun ResultScreenContent(
    modifier: Modifier = Modifier,
    onTicketClicked: (TripResult) -> Unit,
    trips: List<TripResult>,
    onRefresh: () -> Unit
) {
    val isRefreshing = remember { mutableStateOf(false) }
    // The swipe state is rebuilt from the local isRefreshing flag, which onRefresh sets before
    // calling the caller's refresh and clears after it returns.
    SwipeRefresh(
        modifier = modifier.fillMaxSize(),
        state = rememberSwipeRefreshState(isRefreshing.value),
        onRefresh = {
            isRefreshing.value = true
            onRefresh()
            isRefreshing.value = false
        }
    ) {
        // Padding and spacing come from AsanaTheme dimensions, and the list's own padding is
        // applied inside the Scaffold padding passed in through modifier.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(AsanaTheme.dimensions.screenPadding),
            verticalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A trip whose isDriver equals 1 gets a clickable DriverTicketItem, and any other
            // value gets a PassengerTicketItem with no click handler. As a result, only driver
            // tickets can open the details screen.
            items(items = trips) { item ->
                if (item.isDriver == 1) {
                    DriverTicketItem(
                        onItemClicked = onTicketClicked,
                        trip = item
                    )
                } else {
                    PassengerTicketItem(
                        trip = item
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun ResultScreenPreview() {
}
