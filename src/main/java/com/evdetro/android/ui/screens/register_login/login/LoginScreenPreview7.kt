package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager

import com.evdetro.android.ui.components.rememberMessageBarState

/**
 * Both inputs are fixed empty strings and every flag is false, so typing or tapping never alters
 * what the preview shows. The phone pane is shown.
 */
@Composable
fun LoginScreenPreview() {

        LoginScreenContent(
            onConfirmLoginButtonClicked = LoginScreenPreview4,
            onConfirmOtpButtonClicked = LoginScreenPreview3,
            onCloseBottomSheetButtonPressed = LoginScreenPreview2,
            onResendCodeClicked = LoginScreenPreview4,
            messageBarState = rememberMessageBarState(),
            controller = null,
            focusManager = LocalFocusManager.current,
            phone = "",
            onPhoneChanged = LoginScreenPreview5,
            otpValue = "",
            otpValueChanged = LoginScreenPreview6,
            showCodeEntry = false,
            isLoading = false,
            isNavigating = false,
            timerSeconds = 0L
        )
}
