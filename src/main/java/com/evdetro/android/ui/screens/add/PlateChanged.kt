/*
 * Stores each received plate text in the view model's plate state.
 */
package com.evdetro.android.ui.screens.add

class PlateChanged(private val viewModel: AddViewModel): (String) -> Unit {
    override operator fun invoke(it: String) {
        viewModel.plate.value = it
    }
}
