/*
 * A callable that sets the given Boolean state to true. It never sets it back to false.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.MutableState

class SetVisibleTrue(private val isVisibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isVisibleState.value = true
    }
}
