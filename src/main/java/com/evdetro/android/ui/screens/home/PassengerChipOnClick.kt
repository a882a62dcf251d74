package com.evdetro.android.ui.screens.home

import com.evdetro.android.utils.Chips

/**
 * Always reports Chips.Passenger, whatever chip is currently selected.
 */
class PassengerChipOnClick(private val onSelect: (chip: Chips) -> Unit) {
    /**
     * this function invokes on click on passenger chip
     */
    operator fun invoke() = onSelect(Chips.Passenger)
}
