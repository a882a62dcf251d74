/*
 * Maps the current state of the verify-code request onto the login screen: it updates the loading
 * flag, navigates on success, and posts a message bar for failures. A Success response is
 * dispatched on its message string. For a registered user, the token is saved and the login states
 * reset before going to the main screen. A sign-up response instead stores the token in the view
 * model's signupTokenState and opens registration. Error states log the cause and pass it to
 * HandleErrorsMessage. Each instance holds one request state, so a new instance is needed for each
 * state handled.
 */
package com.evdetro.android.ui.screens.register_login.login

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.evdetro.android.data.response.verify_code.VerifyCodeResponse
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState

internal class LoginScreenVerifyResultHandler(
    private val requestState: RequestState<VerifyCodeResponse>,
    private val viewModel: RegisterLoginViewModel,
    private val navController: NavController,
    private val messageBarState: MessageBarStateClass,
    private val isLoading: MutableState<Boolean>,
) {

    operator fun invoke() {
        // Every branch except Loading turns the loading flag off. For Success it is turned off
        // before the message is examined, so it is off even for an unlisted message.
        when (requestState) {
            is RequestState.Success -> {
                isLoading.value = false
                val response = requestState.data
                // This when has no else, so a message string not listed here changes nothing
                // beyond the loading flag.
                when (response.message) {
                    "REGISTERED_USER" -> {
                        // The non-null assertion requires a result in the response. A null result
                        // throws here, before any token is saved.
                        val result = response.result!!
                        val token = result.token
                        viewModel.saveToken(token)
                        viewModel.resetLoginStates()
                        navController.navigate(
                            route = "main_screen",
                            builder = loginScreenMainNavOptions,
                        )
                    }

                    "SIGNUP_REQUIRED" -> {
                        val result = response.result!!
                        val token = result.token
                        // Unlike the registered-user branch, the token is not passed to saveToken;
                        // it is handed on through signupTokenState before navigating to registration.
                        viewModel.signupTokenState.value = token
                        viewModel.resetLoginStates()
                        navController.navigate(
                            route = "register_screen",
                        )
                    }

                    "CODE_INVALID" -> {
                        // The code-related warnings carry an explicit 5000 duration, while the
                        // last two branches use the message bar's default duration.
                        messageBarState.state.value = MessageBarState(
                            type = MessageBarType.Error,
                            message = "کد تاییدی صحیح نمی باشد.",
                            duration = 5000,
                        )
                    }

                    "CODE_EXPIRED" -> {
                        messageBarState.state.value = MessageBarState(
                            type = MessageBarType.Warning,
                            message = "کد تاییدی شما منقضی شده است لطفا دوباره تلاش کنید.",
                            duration = 5000,
                        )
                    }

                    "PHONE_NOT_FOUND" -> {
                        messageBarState.state.value = MessageBarState(
                            type = MessageBarType.Warning,
                            message = "لطفا ابتدا درخواست کد تایید را ارسال نمایید.",
                            duration = 5000,
                        )
                    }

                    "FIRST_USE_SEND_CODE" -> {
                        messageBarState.state.value = MessageBarState(
                            type = MessageBarType.Error,
                            message = "لطفا در ابتدا شماره موبایل را ارسال نمایید.",
                        )
                    }

                    "UNEXPECTED_ERROR" -> {
                        messageBarState.state.value = MessageBarState(
                            type = MessageBarType.Error,
                            message = "خطای غیر منتظره",
                        )
                    }
                }
            }

            is RequestState.Loading -> {
                isLoading.value = true
            }

            is RequestState.Idle -> {
                isLoading.value = false
            }

            is RequestState.Error -> {
                val exception = requestState.cause
                // Logs the cause at debug level with the tag "Kotlin" before the error message is
                // shown.
                Log.d("Kotlin", exception.toString())
                isLoading.value = false
                HandleErrorsMessage.showErrorMessage(
                    error = exception,
                    messageBarState = messageBarState,
                )
            }
        }
    }
}
