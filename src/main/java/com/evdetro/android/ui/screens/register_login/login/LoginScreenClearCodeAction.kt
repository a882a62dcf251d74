/*
 * Empties the entered code and passes the visibility state with false to setCodeVisible, as a
 * no-argument callback.
 */
package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.runtime.MutableState

internal class LoginScreenClearCodeAction(
    private val codeState: MutableState<String>,
    private val isCodeVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        codeState.value = ""
        setCodeVisible(
            state = isCodeVisible,
            value = false,
        )
    }
}
