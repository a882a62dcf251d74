/*
 * Shows a searchable list of regions for picking a trip destination, fed by
 * SearchRegionViewModel's citiesState, and routes the pick through SharedViewModel. Typing in the
 * top bar updates searchTextState, and a LaunchedEffect keyed on that text waits briefly, then
 * calls searchCities. The resulting RequestState is mapped to a loading, list, error, not-found or
 * session-expired view. A picked region is stored in the home or add content according to
 * searchForm, then navigation goes to main_screen or kalendar_screen and pops this screen. System
 * back and the back icon both call onBack, which by default is handleSearchBackNavigation.
 */
package com.evdetro.android.ui.screens.search

import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.components.ErrorScreen
import com.evdetro.android.ui.components.NotFoundScreen
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.AddContent
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.HomeContent
import com.evdetro.android.utils.RequestState
import com.evdetro.android.utils.Screens
import com.evdetro.android.utils.SearchWidgetState
import com.evdetro.android.viewmodels.SharedViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.yagmurerdogan.toasticlib.Toastic
import kotlinx.coroutines.delay

/**
 * Defaults give the destination-picking behaviour. A null onRegionClicked selects the built-in
 * routing on a pick, and a non-null one replaces that routing entirely, including the
 * setDestination call.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchDestinationScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    searchRegionViewModel: SearchRegionViewModel = hiltViewModel(),
    // SearchOriginScreen shows this same screen with its own title, back and pick.
    appBarText: String = "انتخاب مقصد",
    onBack: () -> Unit = { handleSearchBackNavigation(navController, sharedViewModel) },
    onRegionClicked: ((RegionResult) -> Unit)? = null,
) {
    // Reading .value from collectAsState recomposes the screen on every new state, so the when
    // block below always reflects the latest search result.
    val regionState = searchRegionViewModel.citiesState.collectAsState().value
    val context = LocalContext.current
    val homeContent = sharedViewModel.homeContentState.collectAsState().value
    val addContent = sharedViewModel.addContentState.collectAsState().value
    // This behaviour is wired to the Scaffold through nestedScroll and passed to the top bar, so
    // the bar reacts to scrolling of the region list.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // top app bar states
    val searchWidgetState = remember { mutableStateOf(SearchWidgetState.CLOSED) }
    // This holds the raw typed text and is the key of the search effect below, so every edit
    // restarts that effect.
    val searchTextState = remember { mutableStateOf("") }

    // soft keyboard
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Intercepting system back sends it through the same onBack route as the top bar's back icon.
    BackHandler() {
        onBack()
    }

    // A key change cancels the running effect, so the delay works as a debounce. For example,
    // typing "te" and then "teh" within 300 ms cancels the first run, and only "teh" is searched.
    // With one character nothing is searched and the last results stay shown. Clearing the text
    // searches "" at once, with no delay.
    LaunchedEffect(key1 = searchTextState.value) {
        if (searchTextState.getQueryText().length < 2) {
            if (searchTextState.value.isEmpty()) {
                searchRegionViewModel.searchCities("")
            }
        } else {
            delay(300)
            searchRegionViewModel.searchCities(searchTextState.getQueryText())
        }
    }

    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize(),
        topBar = {
            MainSearchTopAppBar(
                title = appBarText,
                searchWidgetState = searchWidgetState.value,
                searchText = searchTextState.getQueryText(),
                onTextChange = {
                    searchTextState.value = it
                },
                onCloseClicked = {
                    searchWidgetState.value = SearchWidgetState.CLOSED
                },
                onSearchClicked = {
                    searchTextState.value = it
                    focusManager.clearFocus()
                    softwareKeyboardController?.hide()
                },
                onSearchTriggered = {
                    searchWidgetState.value = SearchWidgetState.OPENED
                }, onBackIconClicked = {
                    onBack()

                },
                scrollBehavior
            )
        },
        containerColor = MaterialTheme.colorScheme.getOffWhite()
    ) { paddingValues ->

        when (regionState) {
            is RequestState.Idle -> {
                // Keyed on the Idle state, so the initial empty search is launched once when Idle
                // is entered, not again on every recomposition.
                LaunchedEffect(regionState) {
                    searchRegionViewModel.searchCities("")
                }
            }

            is RequestState.Loading -> {
                // The loading view takes the Scaffold padding so it sits below the top bar.
                SearchLoadingScreen(modifier = Modifier.padding(paddingValues))
            }

            is RequestState.Success -> {
                val response = regionState.data
                // The server's message string picks the view. Any message not listed here renders
                // nothing in the content area.
                when (response.message) {
                    "SUCCESS" -> {
                        // The shared searchForm decides whether the chosen region fills the home
                        // form or the add form. For any other value only setDestination runs and
                        // no navigation happens.
                        SearchDestinationContent(modifier = Modifier.padding(paddingValues),
                            onDestinationItemClicked = onRegionClicked ?: { destinationRegion ->
                                sharedViewModel.setDestination(Screens.SearchDestination)
                                when (sharedViewModel.searchForm.value) {
                                    "home" -> {
                                        homeContent.destination = destinationRegion
                                        // A null date means no date has been picked yet, so the
                                        // calendar comes next. Otherwise the form is complete and
                                        // the flow returns to main_screen.
                                        if (homeContent.date != null) {
                                            navController.navigate("main_screen") {
                                                popUpTo("search_destination_screen") {
                                                    inclusive = true
                                                }
                                            }
                                        } else {
                                            navController.navigate("kalendar_screen") {
                                                popUpTo("search_destination_screen") {
                                                    inclusive = true
                                                }
                                            }
                                        }
                                    }

                                    "add" -> {
                                        // This mirrors the home branch, but writes into the add
                                        // form's content object.
                                        addContent.destination = destinationRegion
                                        if (addContent.date != null) {
                                            navController.navigate("main_screen") {
                                                popUpTo("search_destination_screen") {
                                                    inclusive = true
                                                }
                                            }
                                        } else {
                                            navController.navigate("kalendar_screen") {
                                                popUpTo("search_destination_screen") {
                                                    inclusive = true
                                                }
                                            }
                                        }
                                    }
                                }
                            },
                            regions = response.result ?: emptyList(), onRefresh = {
                                searchRegionViewModel.searchCities(searchTextState.getQueryText())
                            })
                    }

                    "UNEXPECTED_ERROR" -> {
                        // Retry repeats the current query text rather than an empty search.
                        ErrorScreen(message = "خطای سمت سرور") {
                            searchRegionViewModel.searchCities(searchTextState.getQueryText())
                        }
                    }

                    "QUERY_NOT_FOUND" -> {
                        // This view has no retry. Editing the search text is the way to query
                        // again.
                        NotFoundScreen("نتیجه ای یافت نشد")
                    }

                    "TOKEN_INVALID" -> {
                        // Keyed on the response, so the toast, the token clearing and the
                        // navigation run once for that response instead of on every recomposition.
                        LaunchedEffect(response) {
                            Toastic.toastic(context = context, message = "نشست شما به پایان رسیده است، دوباره وارد شوید", duration = Toastic.LENGTH_SHORT, type = Toastic.ERROR).show()
                            // The stored token is cleared before moving to the login screen, and
                            // this screen is popped so back cannot return to it.
                            searchRegionViewModel.clearToken()
                            navController.navigate("register_login_screen") {
                                popUpTo("search_destination_screen") {
                                    inclusive = true
                                }
                            }
                        }
                    }
                }

            }

            is RequestState.Error -> {
                // The raw cause is logged, while the user sees the text that HandleErrorsMessage
                // maps from it. Retry repeats the current query.
                Log.d("Kotlin Error", regionState.cause.toString())
                ErrorScreen(
                    message = HandleErrorsMessage.errorMessage(regionState.cause),
                    onRetry = {
                        searchRegionViewModel.searchCities(searchTextState.getQueryText())
                    })
            }
        }
    }
}

/**
 * Renders the region rows plus a trailing hint row inside a pull-to-refresh container. Each row
 * reports its region through onDestinationItemClicked.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun SearchDestinationContent(
    modifier: Modifier = Modifier,
    onDestinationItemClicked: (RegionResult) -> Unit,
    regions: List<RegionResult>,
    onRefresh: () -> Unit,
) {

    // The refresh flag is remembered only for this composable. It is not tied to the search
    // request's state.
    val isRefreshing = remember {
        mutableStateOf(false)
    }

    // The flag is set to true, onRefresh runs, and the flag is set back to false within the same
    // callback. As a result, the swipe indicator is released as soon as onRefresh returns, and any
    // loading view comes from the screen's request state.
    SwipeRefresh(state = rememberSwipeRefreshState(isRefreshing.value), onRefresh = {
        isRefreshing.value = true
        onRefresh()
        isRefreshing.value = false
    }, modifier = modifier.fillMaxSize()) {

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = AsanaTheme.dimensions.medium
            )
        ) {
            // Each region becomes one SearchItem row that shares the same click callback. An empty
            // list leaves only the hint row.
            items(regions) { item ->
                SearchItem(
                    regionResult = item, onItemClicked = onDestinationItemClicked
                )
            }
            // The hint row after the region rows.
            item {
                destinationSearchHint()
            }
        }
    }


}

/**
 * With an empty region list, the preview shows just the hint row inside the refresh container.
 */
@Preview
@Composable
fun SearchDestinationScreenPreview() {
    SearchDestinationContent(
        onDestinationItemClicked = {},
        regions = emptyList(),
        onRefresh = {}
    )
}

/**
 * This returns the text as typed, without trimming, so spaces count toward the two-character
 * search threshold. For example, " a" has length 2 and triggers a search.
 */
fun MutableState<String>.getQueryText(): String {
    return this.value
}

/**
 * Chooses where back leads from the shared destination value. SearchOrigin returns to the origin
 * search and Main returns to main_screen, with this screen popped in both cases. For any other
 * value no navigation happens, and because BackHandler has already consumed the press, back does
 * nothing.
 */
fun handleSearchBackNavigation(
    navController: NavController,
    sharedViewModel: SharedViewModel,
) {
    // The destination value is read at the moment back is pressed, so it reflects the last
    // setDestination call made anywhere through the shared view model.
    when (sharedViewModel.destination.value) {
        Screens.SearchOrigin -> {
            navController.navigate("search_origin_screen") {
                popUpTo("search_destination_screen") {
                    inclusive = true
                }
            }
        }

        Screens.Main -> {
            navController.navigate("main_screen") {
                popUpTo("search_destination_screen") {
                    inclusive = true
                }
            }
        }

        else -> {
        }
    }
}
