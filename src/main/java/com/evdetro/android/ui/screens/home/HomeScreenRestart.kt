/*
 * Binds the navigation controller and both view models so that HomeScreen can be rendered through
 * a parameterless composable invoke operator, without the caller holding those dependencies.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel

class HomeScreenRestart(private val navController: NavController, private val sharedViewModel: SharedViewModel, private val searchTripViewModel: SearchTripViewModel) {
    @Composable
    operator fun invoke() {
        HomeScreen(navController = navController, sharedViewModel = sharedViewModel, searchTripsViewModel = searchTripViewModel)
    }
}
