/*
 * Stores new phone text only when it has at most 11 characters. Longer input is dropped and the
 * old value is kept.
 */
package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.runtime.MutableState

internal class LoginScreenPhoneInputFilter(
    private val phoneState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(input: String) {
        if (input.length <= 11) {
            phoneState.value = input
        }
    }
}
