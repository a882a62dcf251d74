package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.MutableState

class ResetStateLambda(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
