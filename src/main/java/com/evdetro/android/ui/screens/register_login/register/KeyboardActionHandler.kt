/*
 * Serves as a keyboard-action callback that takes focus away from the text field and hides the
 * soft keyboard; the action scope it receives is not used.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardActionHandler(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(force = false)
        keyboardController?.hide()
    }
}
