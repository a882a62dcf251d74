package com.evdetro.android.ui.screens.add

import androidx.navigation.NavController
import com.evdetro.android.utils.Screens
import com.evdetro.android.viewmodels.SharedViewModel

// Class to handle navigation to the kalendar screen
internal class NavigateToKalendar(
    val navController: NavController,
    val viewModel: SharedViewModel
) : () -> Unit {
    /**
     * Destination and origin are set on the shared view model before navigating; main_screen is
     * removed from the back stack.
     */
    override fun invoke() {
        viewModel.setDestination(Screens.Main)
        viewModel.setSearchForm("add")
        navController.navigate("kalendar_screen", MainScreenNavOptions)
    }
}
