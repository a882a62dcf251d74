/*
 * A callable with no arguments that sets the view model's genderState to Chips.Woman, overwriting
 * any earlier choice.
 */
package com.evdetro.android.ui.screens.details

import com.evdetro.android.utils.Chips
import com.evdetro.android.viewmodels.SearchTripViewModel

class SelectWomanHandler(private val viewModel: SearchTripViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.genderState.value = Chips.Woman
    }
}
