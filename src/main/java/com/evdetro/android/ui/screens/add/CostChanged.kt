/*
 * Stores each received cost text in the view model's cost state.
 */
package com.evdetro.android.ui.screens.add

class CostChanged(private val viewModel: AddViewModel): (String) -> Unit {
    override operator fun invoke(it: String) {
        viewModel.cost.value = it
    }
}
