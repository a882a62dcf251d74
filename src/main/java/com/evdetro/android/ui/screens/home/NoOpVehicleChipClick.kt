package com.evdetro.android.ui.screens.home

import com.evdetro.android.utils.Chips

/**
 * Vehicle chip handler for the preview that ignores the chip.
 */
internal object NoOpVehicleChipClick : (Chips) -> Unit {

    override operator fun invoke(chips: Chips) {

    }
}
