/*
 * Checks the entered activation code when it is called as a no-argument callback. It either posts
 * a warning to the shared message bar or asks the view model to verify the phone and code. Focus
 * is cleared and the keyboard hidden first. The current phone and code values are read once and
 * then checked in order, and only the first failing check shows its message.
 */
package com.evdetro.android.ui.screens.register_login.login

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType

internal class LoginScreenCodeValidation(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: RegisterLoginViewModel,
    private val messageBarState: MessageBarStateClass,
    private val phoneState: MutableState<String>,
    private val codeState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        keyboardController?.hide()
        val phone = phoneState.value
        val code = codeState.value
        val messageType = MessageBarType.Warning

        when {
            // This runs before the empty check because isDigitsOnly returns true for an empty
            // string, so empty input falls through to the next branch.
            !TextUtils.isDigitsOnly(code) -> {
                messageBarState.state.value = MessageBarState(
                    type = messageType,
                    message = "کد فعالسازی نمی تواند شامل حروف باشد.",
                    actionText = "باشه",
                )
            }

            code.isEmpty() -> {
                messageBarState.state.value = MessageBarState(
                    type = messageType,
                    message = "کد فعالسازی نمی تواند خالی باشد.",
                    actionText = "باشه",
                )
            }

            // Both length branches post the same message. The else branch is reached only by
            // exactly five digits, for example "12345", and only then does verification start.
            code.length > 5 -> {
                messageBarState.state.value = MessageBarState(
                    type = messageType,
                    message = "کد فعالسازی باید 5 رقم باشد.",
                    actionText = "باشه",
                )
            }

            code.length < 5 -> {
                messageBarState.state.value = MessageBarState(
                    type = messageType,
                    message = "کد فعالسازی باید 5 رقم باشد.",
                    actionText = "باشه",
                )
            }

            else -> {
                viewModel.verifyCode(
                    phone = phone,
                    code = code,
                )
            }
        }
    }
}
