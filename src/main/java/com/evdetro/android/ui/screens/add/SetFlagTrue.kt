/*
 * Callback that sets the shared Boolean state to true on each call.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState

internal class SetFlagTrue(
    val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
