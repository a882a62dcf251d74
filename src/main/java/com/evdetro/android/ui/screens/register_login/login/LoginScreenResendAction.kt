/*
 * Handles a resend request. It restarts the view model's timer with a duration of 90, sends a new
 * code for the current phone, and empties the entered code.
 */
package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.runtime.MutableState
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel

internal class LoginScreenResendAction(
    private val viewModel: RegisterLoginViewModel,
    private val phoneState: MutableState<String>,
    private val codeState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        viewModel.startTimer(
            duration = 90,
        )
        viewModel.sendCode(
            phone = phoneState.value,
        )
        codeState.value = ""
    }
}
