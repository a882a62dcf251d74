/*
 * No-argument callback that sets the wrapped Boolean state to false when called.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState

class SetStateFalse(private val state: MutableState<Boolean>): () -> Unit {
    override operator fun invoke() {
        state.value = false
    }
}
