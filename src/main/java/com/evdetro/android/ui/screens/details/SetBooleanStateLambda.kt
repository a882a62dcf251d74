package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.MutableState

class SetBooleanStateLambda(
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {

    /**
     * Writes the value straight into state, so anything reading it recomposes.
     */
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
