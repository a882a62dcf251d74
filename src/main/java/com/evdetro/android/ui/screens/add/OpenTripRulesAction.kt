/*
 * Opens the add-trip rules page by setting the web view URL and title in the shared view model,
 * then navigating to web_view_screen.
 */
package com.evdetro.android.ui.screens.add

import androidx.navigation.NavController

import com.evdetro.android.viewmodels.SharedViewModel

class OpenTripRulesAction(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
    ): () -> Unit {
    override operator fun invoke() {
        sharedViewModel.webViewUrl.value = "https://app.example/addTripRules"
        sharedViewModel.webViewTitle.value = "قوانین و مقررات افزودن سفر"
        // URL and title are written first, so they are already set when web_view_screen is shown.
        navController.navigate("web_view_screen")
    }
}
