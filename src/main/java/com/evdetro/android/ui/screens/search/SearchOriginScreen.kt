package com.evdetro.android.ui.screens.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.evdetro.android.utils.Screens
import com.evdetro.android.viewmodels.SharedViewModel

/**
 * The origin step of the search chain: the same list as SearchDestinationScreen, whose pick fills
 * the origin of the form named by searchForm and goes on to the destination. Back returns to main.
 */
@Composable
fun SearchOriginScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    searchRegionViewModel: SearchRegionViewModel = hiltViewModel(),
) {
    val homeContent = sharedViewModel.homeContentState.collectAsState().value
    val addContent = sharedViewModel.addContentState.collectAsState().value

    SearchDestinationScreen(
        navController = navController,
        sharedViewModel = sharedViewModel,
        searchRegionViewModel = searchRegionViewModel,
        appBarText = "انتخاب مبدا",
        onBack = {
            navController.navigate("main_screen") {
                popUpTo("search_origin_screen") {
                    inclusive = true
                }
            }
        },
        onRegionClicked = { originRegion ->
            when (sharedViewModel.searchForm.value) {
                "home" -> homeContent.origin = originRegion
                "add" -> addContent.origin = originRegion
            }
            // Back from the destination screen returns here.
            sharedViewModel.setDestination(Screens.SearchOrigin)
            navController.navigate("search_destination_screen") {
                popUpTo("search_origin_screen") {
                    inclusive = true
                }
            }
        }
    )
}
