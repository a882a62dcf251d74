/*
 * A callable that writes each text value it receives into the view model's phoneState, replacing
 * the previous value.
 */
package com.evdetro.android.ui.screens.details

import com.evdetro.android.viewmodels.SearchTripViewModel

class PhoneChangedHandler(private val viewModel: SearchTripViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.phoneState.value = value
    }
}
