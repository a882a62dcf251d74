/*
 * Passes Chips.Vehicle to the supplied onSelect callback when the chip is clicked.
 */
package com.evdetro.android.ui.screens.home

import com.evdetro.android.utils.Chips

class VehicleChipOnClick(private val onSelect: (chip: Chips) -> Unit) {
    operator fun invoke() = onSelect(Chips.Vehicle)
}
