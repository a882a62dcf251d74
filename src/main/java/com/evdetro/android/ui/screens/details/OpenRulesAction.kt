/*
 * Click action that opens the reservation rules page in the web view screen. It writes the page
 * address and title into the shared view model first, so they are set before navigation to the web
 * view screen starts.
 */
package com.evdetro.android.ui.screens.details

import androidx.navigation.NavController
import com.evdetro.android.viewmodels.SharedViewModel

class OpenRulesAction(
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : () -> Unit {

    override fun invoke() {
        sharedViewModel.webViewUrl.value = "https://booking.example/reserveTripRules"
        sharedViewModel.webViewTitle.value =
            "\u0642\u0648\u0627\u0646\u06cc\u0646 \u0648 \u0645\u0642\u0631\u0631\u0627\u062a \u0631\u0632\u0631\u0648 \u0633\u0641\u0631"
        navController.navigate("web_view_screen")
    }
}
