package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState

// Class to handle the flag's false state
internal class SetFlagFalse(
    private val state: MutableState<Boolean>
) : () -> Unit {
    /**
     * Resets the wrapped flag; calling again leaves it false.
     */
    override fun invoke() {
        state.value = false
    }
}
