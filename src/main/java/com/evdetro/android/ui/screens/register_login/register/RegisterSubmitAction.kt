/*
 * Validates the registration form and, if every check passes, sends a RegisterBody to the view
 * model's signup. The first check that fails writes a warning into the shared message-bar state
 * and returns, so each tap shows at most one message and a failed check sends no request.
 */
package com.evdetro.android.ui.screens.register_login.register

import android.util.Patterns

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.evdetro.android.data.body.register.RegisterBody
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType

internal class RegisterSubmitAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val viewModel: RegisterLoginViewModel,
    private val messageBarState: MessageBarStateClass,
    private val nameState: MutableState<String>,
    private val inviterCodeState: MutableState<String>,
    private val emailState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // The keyboard and focus are dismissed first, so they go away even when validation then
        // fails.
        keyboardController?.hide()
        focusManager.clearFocus(force = false)

        // The field values are read once here, and later edits do not affect this submission.
        val name = nameState.value
        val inviterCode = inviterCodeState.value
        val email = emailState.value

        // اعتبارسنجی نام و نام خانوادگی
        if (name.isEmpty()) {
            messageBarState.state.value = MessageBarState(
                MessageBarType.Warning,
                "نام و نام خانوادگی نمی تواند خالی باشد.",
                actionText = "باشه"
            )
            return
        }

        // The name is accepted if any character counts as a Unicode letter, so "a1" passes while
        // "123" or "--" is rejected.
        var hasLetter = false
        for (char in name) {
            if (char.isLetter()) {
                hasLetter = true
                break
            }
        }
        if (!hasLetter) {
            messageBarState.state.value = MessageBarState(
                MessageBarType.Warning,
                "نام و نام خانوادگی نمی تواند شامل اعداد باشد.",
                actionText = "باشه"
            )
            return
        }

        // اعتبارسنجی ایمیل (اختیاری)
        if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            messageBarState.state.value = MessageBarState(
                MessageBarType.Warning,
                "فرمت ایمیل وارد شده صحیح نمی باشد.",
                actionText = "باشه"
            )
            return
        }

        // ساخت بدنه درخواست
        val body = RegisterBody(
            name,
            inviterCode,
            email
        )

        viewModel.signup(body)
    }
}
