/*
 * Keyboard action that clears focus without forcing it and then hides the soft keyboard; when no
 * keyboard controller was supplied, only the focus is cleared.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class PhoneDoneAction(
    private val focusManager: FocusManager,
    private val localSoftwareKeyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override
    fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(false)
        // Hide the keyboard.
        localSoftwareKeyboardController?.hide()
    }
}
