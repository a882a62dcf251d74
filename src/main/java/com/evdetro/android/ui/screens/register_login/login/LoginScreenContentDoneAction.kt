/*
 * Handles the keyboard's done action by clearing focus from the current field and hiding the
 * software keyboard when a controller is present.
 */
package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class LoginScreenContentDoneAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}
