/*
 * Runs the trip search and then opens the result screen, in that order, as a single no-argument
 * callback.
 */
package com.evdetro.android.ui.screens.home

import androidx.navigation.NavController
import com.evdetro.android.viewmodels.SearchTripViewModel

class FetchTripsAndNavigate(private val searchTripViewModel: SearchTripViewModel, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        searchTripViewModel.fetchTrips()
        navController.navigate(route = "result_screen")
    }
}
