/*
 * Checks the entered phone number when it is called as a callback. It either posts a warning to
 * the shared message bar or asks the view model to send a code. Focus and keyboard are dismissed
 * first, then the checks run in order and only the first failing one shows its message.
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

internal class LoginScreenPhoneValidation(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: RegisterLoginViewModel,
    private val messageBarState: MessageBarStateClass,
    private val phoneState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        keyboardController?.hide()
        val phone = phoneState.value
        val messageType = MessageBarType.Warning

        when {
            // Empty text passes isDigitsOnly, so emptiness is caught by the next branch instead.
            !TextUtils.isDigitsOnly(phone) -> {
                messageBarState.state.value = MessageBarState(
                    type = messageType,
                    message = "شماره موبایل نمی تواند شامل حروف باشد.",
                    actionText = "باشه",
                )
            }

            phone.isEmpty() -> {
                messageBarState.state.value = MessageBarState(
                    type = messageType,
                    message = "شماره موبایل نمی تواند خالی باشد.",
                    actionText = "باشه",
                )
            }

            // This is checked before length, so a short entry like "08" gets the prefix message
            // rather than the length one.
            phone.startsWith("09").not() -> {
                messageBarState.state.value = MessageBarState(
                    type = messageType,
                    message = "شماره موبایل باید با 09 شروع شود.",
                    actionText = "باشه",
                )
            }

            phone.length < 11 -> {
                messageBarState.state.value = MessageBarState(
                    type = messageType,
                    message = "شماره موبایل باید 11 رقم باشد.",
                    actionText = "باشه",
                )
            }

            // After the length < 11 branch, this matches only exactly 11 characters, for example
            // "09123456789". The else branch is reached only by text longer than 11.
            phone.length <= 11 -> {
                viewModel.sendCode(
                    phone = phone,
                )
            }

            else -> {
                messageBarState.state.value = MessageBarState(
                    type = messageType,
                    message = "شماره موبایل باید 11 رقم باشد.",
                    actionText = "باشه",
                )
            }
        }
    }
}
