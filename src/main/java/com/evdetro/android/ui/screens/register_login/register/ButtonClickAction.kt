/*
 * Wraps a click callback so that focus is cleared and the soft keyboard is hidden before the
 * callback runs; it can be used wherever a () -> Unit is expected.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ButtonClickAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(force = false)
        keyboardController?.hide()
        onClick()
    }
}
