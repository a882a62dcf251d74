package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager

import com.evdetro.android.ui.components.rememberMessageBarState

/**
 * Both inputs are fixed empty strings and every flag is false, so typing or tapping never alters
 * what the preview shows. onMessageChange is null.
 */
@Composable
fun LoginScreenPreview() {

        LoginScreen(
            onLoginButtonClick = LoginScreenPreview1,
            popBackStack = LoginScreenPreview2,
            navigateTo = LoginScreenPreview3,
            navigateToRegister = LoginScreenPreview4,
            messageBarState = rememberMessageBarState(),
            onMessageChange = null,
            focusManager = LocalFocusManager.current,
            emailInput = "",
            onEmailChange = LoginScreenPreview5,
            passwordInput = "",
            onPasswordChange = LoginScreenPreview6,
            isLogging = false,
            isPhoneNumberInput = false,
            isPasswordHidden = false,
            tapUrl = 0L
        )
}
