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
            onConfirmLoginButtonClicked = NoOpSendCode,
            onConfirmOtpButtonClicked = NoOpConfirmCode,
            onCloseBottomSheetButtonPressed = NoOpCloseCodeEntry,
            onResendCodeClicked = NoOpSendCode,
            messageBarState = rememberMessageBarState(),
            keyboardController = null,
            focusManager = LocalFocusManager.current,
            phone = "",
            onPhoneChanged = NoOpPhoneChange,
            otpValue = "",
            otpValueChanged = NoOpCodeChange,
            showCodeEntry = false,
            isLoading = false,
            isNavigating = false,
            timerSeconds = 0L
        )
}
