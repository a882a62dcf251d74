package com.evdetro.android.ui.screens.add

import androidx.navigation.NavController

import com.evdetro.android.utils.Screens
import com.evdetro.android.viewmodels.SharedViewModel

class SearchOriginAction(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    ): () -> Unit {
    override operator fun invoke() {
        // Shared values are set before navigating; main_screen is then popped from the back stack.
        sharedViewModel.setDestination(Screens.Main)
        sharedViewModel.setSearchForm("add")
        navController.navigate("search_origin_screen", MainScreenNavOptions)
    }
}
