/*
 * Writes the received Chips into the view model's chips state, exactly as ChipsChanged does.
 */
package com.evdetro.android.ui.screens.add

import com.evdetro.android.utils.Chips

class ChipsSelectionChanged(private val viewModel: AddViewModel): (Chips) -> Unit {
    override operator fun invoke(it: Chips) {
        viewModel.chips.value = it
    }
}
