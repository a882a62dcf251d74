package com.evdetro.android.ui.screens.add

import androidx.navigation.NavController
import com.evdetro.android.utils.Screens
import com.evdetro.android.viewmodels.SharedViewModel

// Navigates to search_destination_screen
internal class NavigateToSearchDestination(
    val navController: NavController,
    val viewModel: SharedViewModel
) : () -> Unit {
    /**
     * Destination and origin are set on the shared view model before navigating; main_screen leaves
     * the back stack.
     */
    override fun invoke() {
        viewModel.setDestination(Screens.Main)
        viewModel.setSearchForm("add")
        navController.navigate("search_destination_screen", MainScreenNavOptions)
    }
}
