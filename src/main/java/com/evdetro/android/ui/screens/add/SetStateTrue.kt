/*
 * No-argument callback that sets the wrapped Boolean state to true when called.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState

class SetStateTrue(private val state: MutableState<Boolean>): () -> Unit {
    override operator fun invoke() {
        state.value = true
    }
}
