/*
 * Shows the main tabbed screen as a Scaffold whose bottom bar reads and writes the selected tab
 * held in SharedViewModel, while the content area crossfades to that tab's screen. Bar and content
 * read the same state, so one tap moves the highlight and swaps the screen together.
 */
package com.evdetro.android.ui.screens.main

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.evdetro.android.ui.screens.account.AccountScreen
import com.evdetro.android.ui.screens.add.AddScreen
import com.evdetro.android.ui.screens.home.HomeScreen
import com.evdetro.android.utils.BottomNavigationItems
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MainScreen(navController: NavController, sharedViewModel: SharedViewModel, searchTripViewModel: SearchTripViewModel) {
    // The cast requires the composition's context to be an Activity; any other context throws
    // ClassCastException.
    val activity = LocalContext.current as Activity
    // Back closes the activity instead of popping the NavController stack.
    BackHandler {
        activity.finish()
    }
    // With zero content insets, innerPadding covers only the bottom bar, and consuming it stops
    // child screens from padding for it again.
    Scaffold(modifier = Modifier.fillMaxSize(), bottomBar = {
        MainBottomNavigation(
            selectedTab = sharedViewModel.selectedTab.value,
            onTabSelected = { item -> sharedViewModel.selectedTab.value = item }
        )
    }, contentWindowInsets = WindowInsets(0, 0, 0, 0)) { innerPadding ->
        Crossfade(
            targetState = sharedViewModel.selectedTab.value,
            modifier = Modifier.padding(innerPadding).consumeWindowInsets(innerPadding).fillMaxSize(),
            label = ""
        ) { tab ->
            when (tab) {
                // Only the Home tab receives SearchTripViewModel; tabs without a branch here
                // render nothing.
                BottomNavigationItems.Home -> HomeScreen(navController, sharedViewModel, searchTripViewModel)
                BottomNavigationItems.AddTrip -> AddScreen(navController, sharedViewModel)
                BottomNavigationItems.Account -> AccountScreen(navController, sharedViewModel)
                else -> {}
            }
        }
    }
}

@Preview
@Composable
fun MainScreenPreview() {
}
