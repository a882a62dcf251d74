/*
 * Opens the destination search screen from home. It first sets SharedViewModel's destination to
 * Screens.Main and its search form to "home", then navigates with main_screen popped inclusively
 * from the back stack.
 */
package com.evdetro.android.ui.screens.home

import androidx.navigation.NavController
import com.evdetro.android.utils.Screens
import com.evdetro.android.viewmodels.SharedViewModel

class SearchDestinationAction(private val sharedViewModel: SharedViewModel, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        sharedViewModel.setDestination(Screens.Main)
        sharedViewModel.setSearchForm("home")
        navController.navigate(route = "search_destination_screen", DestinationSearchNavOptions)
    }
}
