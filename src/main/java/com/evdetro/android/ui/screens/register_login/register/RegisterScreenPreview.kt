/*
 * Shows the register screen content in the Compose preview with empty fields, loading turned off
 * and callbacks that do nothing, so the layout can be seen without a view model.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import com.evdetro.android.ui.components.rememberMessageBarState

@Preview
@Composable
fun RegisterScreenPreview() {
    RegisterScreenContent(
        messageBarState = rememberMessageBarState(),
        keyboardController = null,
        focusManager = LocalFocusManager.current,
        name = "",
        onNameTextChanged = {},
        inviterCode = "",
        onInviterCodeTextChanged = {},
        email = "",
        onEmailTextChanged = {},
        isLoading = false,
        onRegisterButtonClicked = {}
    )
}
