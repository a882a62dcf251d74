package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState

// Class to handle the flag's true state
internal class SetFlagTrueOnClick(
    private val state: MutableState<Boolean>
) : () -> Unit {
    /**
     * Same effect as SetFlagTrue; repeated clicks keep the flag true.
     */
    override fun invoke() {
        state.value = true
    }
}
