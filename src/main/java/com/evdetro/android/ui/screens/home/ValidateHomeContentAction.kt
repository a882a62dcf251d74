/*
 * Passes the home form's origin, destination, date and chips, together with the message bar, to
 * the view model's validation, and supplies the trip fetch plus navigation as the step to run when
 * validation passes.
 */
package com.evdetro.android.ui.screens.home

import androidx.navigation.NavController
import com.evdetro.android.utils.HomeContent
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.viewmodels.SearchTripViewModel

class ValidateHomeContentAction(private val searchTripViewModel: SearchTripViewModel, private val homeContent: HomeContent, private val messageBarState: MessageBarStateClass, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // The homeContent fields are read at call time, and checkHomeContentValidation decides whether
        // onSuccess runs.
        searchTripViewModel.checkHomeContentValidation(
            origin = homeContent.origin,
            destination = homeContent.destination,
            date = homeContent.date,
            chips = homeContent.chips,
            messageBarState = messageBarState,
            onSuccess = FetchTripsAndNavigate(searchTripViewModel, navController)
        )
    }
}
