package com.evdetro.android.ui.screens.home

import com.evdetro.android.utils.Chips
import com.evdetro.android.viewmodels.SharedViewModel

class SelectPassengerChipAction(private val sharedViewModel: SharedViewModel) : (Chips) -> Unit {
    override fun invoke(chips: Chips) {
        // The body matches SelectVehicleChipAction: the chosen chips go unchanged to SharedViewModel.
        sharedViewModel.setChips(chips)
    }
}
