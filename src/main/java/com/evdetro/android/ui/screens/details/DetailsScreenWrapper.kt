/*
 * Re-runs DetailsScreen with the captured navigation controller, both view models and flags, so
 * that screen can be recomposed from a stored function of a composer and an int.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel

class DetailsScreenWrapper(
    private val navController: NavController,
    private val searchTripViewModel: SearchTripViewModel,
    private val sharedViewModel: SharedViewModel,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The changed flags get their lowest bit set before updateChangedFlags, and the default
        // flags are passed through unchanged.
        DetailsScreen(
            navController,
            searchTripViewModel,
            sharedViewModel,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
