package com.evdetro.android.ui.screens.account

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.evdetro.android.viewmodels.SharedViewModel

/**
 * Wraps AccountScreen as a no-argument composable value holding its three dependencies.
 */
class AccountScreenRecompose(
    val navController: NavController,
    val sharedViewModel: SharedViewModel,
    val viewModel: AccountViewModel
) : @Composable
        () -> Unit {
    @Composable
    override fun invoke(
    ) {

        AccountScreen(navController, sharedViewModel, viewModel)

    }
}
