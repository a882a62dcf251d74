package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.MutableState

class RulesCheckedHandler(
    private val rulesAccepted: MutableState<Boolean>
) : (Boolean) -> Unit {

    /**
     * Writes the value straight into rulesAccepted, so anything reading it recomposes.
     */
    override fun invoke(value: Boolean) {
        rulesAccepted.value = value
    }
}
