/*
 * Holds the nav controller and both view models so the add screen can be invoked with no
 * arguments; invoke passes them on to AddScreen.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.evdetro.android.viewmodels.SharedViewModel

class AddScreenWrapper(
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
    private val viewModel: AddViewModel,
) {
    @Composable
    operator fun invoke() {
        AddScreen(navController, sharedViewModel, viewModel)
    }
}
