/*
 * A callable that stores each passenger count it gets in the view model's passengerCount, as
 * given, without checking its range.
 */
package com.evdetro.android.ui.screens.details

import com.evdetro.android.viewmodels.SearchTripViewModel

class PassengerCountHandler(private val viewModel: SearchTripViewModel) : (Int) -> Unit {
    override fun invoke(count: Int) {
        viewModel.passengerCount.intValue = count
    }
}
