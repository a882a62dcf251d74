package com.evdetro.android.ui.screens.add

// Class to handle the changes in passenger count
internal class SetPassengerCount(
    private val viewModel: AddViewModel
) : (Int) -> Unit {
    /**
     * Forwards every count exactly as given; no range check happens here.
     */
    override fun invoke(count: Int) {
        viewModel.passengerCount.intValue = count
    }
}
