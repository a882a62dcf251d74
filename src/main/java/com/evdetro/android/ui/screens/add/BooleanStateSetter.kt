package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState

/**
 * Callback that writes whatever Boolean it receives into the wrapped MutableState.
 */
class BooleanStateSetter(private val state: MutableState<Boolean>): (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {
        state.value = value
    }
}
