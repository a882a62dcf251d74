/*
 * Adapts SharedViewModel.clearOrigin into a no-argument function value that can be passed as a
 * callback.
 */
package com.evdetro.android.ui.screens.home

import com.evdetro.android.viewmodels.SharedViewModel

class ClearOriginAction(private val sharedViewModel: SharedViewModel) : () -> Unit {
    override fun invoke() {
        sharedViewModel.clearOrigin()
    }

}
