package com.evdetro.android.ui.screens.home

import com.evdetro.android.utils.Chips

/**
 * Passenger chip handler for the preview that ignores the chip.
 */
internal object NoOpPassengerChipClick : (Chips) -> Unit {

    override operator fun invoke(chips: Chips) {

    }
}
