/*
 * Stores each received Chips value in the view model's chips state.
 */
package com.evdetro.android.ui.screens.add

import com.evdetro.android.utils.Chips

class ChipsChanged(private val viewModel: AddViewModel): (Chips) -> Unit {
    override operator fun invoke(it: Chips) {
        viewModel.chips.value = it
    }
}
