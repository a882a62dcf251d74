package com.evdetro.android.ui.screens.account

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.util.Patterns

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.evdetro.android.data.body.profile.EditProfileBody
import com.evdetro.android.data.response.profile.ProfileResponse
import com.evdetro.android.ui.components.ErrorScreen
import com.evdetro.android.utils.EditBottomSheetState
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SharedViewModel
import com.yagmurerdogan.toasticlib.Toastic

import io.ktor.util.toLowerCasePreservingASCIIRules

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Implements a composable function type taking PaddingValues, so an instance can be passed where
 * content with inner padding is expected. What it draws depends only on requestState.
 */
class AccountScreenBody(
    val requestState: RequestState<out Any?>,
    val viewModel: AccountViewModel,
    val messageBarState: MessageBarStateClass,
    val editState: androidx.compose.runtime.MutableState<EditBottomSheetState?>,
    val context: Context,
    val navController: NavController,
    val booleanState: MutableState<Boolean>,
    val sharedViewModel: SharedViewModel
) : @Composable
        (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        innerPadding: PaddingValues,

        ) {

        // Any RequestState subtype not listed here falls to the final else and draws nothing.
        when (requestState) {
            is RequestState.Idle -> {
                // Keyed on requestState, so the effect runs once per Idle state instance and
                // restarts only when a different state arrives.
                LaunchedEffect(requestState) {
                    RequestStateEffect(viewModel)
                }
            }


            is RequestState.Error -> {
                Log.d("Kotlin", requestState.cause.toString())
                // Load failures show ErrorReloadAction, while a server status of UNEXPECTED_ERROR
                // below uses ErrorRetryAction.
                ErrorScreen(
                    message = HandleErrorsMessage.errorMessage(requestState.cause)
,
                    action = ErrorReloadAction(
                        viewModel
                    )
                )
            }

            is RequestState.Loading -> {
                // The loader takes innerPadding so it is not drawn under the surrounding bars.
                accountScreenLoader(modifier = Modifier.padding(innerPadding))
            }

            is RequestState.Success -> {
                // Success data is cast to ProfileResponse here and in the when below. Any other
                // payload throws ClassCastException.
                Log.d("Kotlin", (requestState.data as ProfileResponse).toString())

                // The status string must match exactly. A message other than these three draws
                // nothing.
                when ((requestState.data as ProfileResponse).message) {
                    "SUCCESS" -> {
                        // Keyed on requestState, so the success effect runs once per distinct
                        // Success instance, not on every recomposition.
                        LaunchedEffect(requestState) {
                            RequestStateSuccessEffect(viewModel, requestState)
                        }

                        // Fields are read from the view model's state values, not from the
                        // response, so edits made there show without a new request.
                        AccountScreenContent(
                            modifier = Modifier.padding(innerPadding),
                            name = viewModel.nameState.value,
                            phone = viewModel.phoneState.value,
                            address = viewModel.emailState.value,
                            email = viewModel.usernameState.value.toLowerCasePreservingASCIIRules(),
                            onBackClick = NavigateBackAction(navController = navController),
                            onSignInClick = SignInAction(navController, sharedViewModel),
                            onSignUpClick = SignUpAction(navController, sharedViewModel),
                            messageBarState = messageBarState,
                            booleanState = booleanState.value,
                            showToast = { input: String ->
                                val messageType = MessageBarType.Warning
                                when (editState.value) {
                                    // Checks run in order: unchanged, then no letters, then save.
                                    // The body sends the name with email left null.
                                    EditBottomSheetState.Name -> {
                                        val oldName = viewModel.nameState.value
                                        val saveName = {
                                            val body =
                                                EditProfileBody(fullName = input, email = null)
                                            viewModel.editProfile(body)
                                        }

                                        // Exact comparison, so case or surrounding spaces count as
                                        // a change. For example, " Ali" differs from "Ali".
                                        if (input == oldName) {
                                            val customMessageBarState = MessageBarState(
                                                messageType = messageType,
                                                message = "نام و نام خانوادگی تغییری نداشته است.",
                                                buttonText = "باشه"
                                            )
                                            // Only the warning bar is shown. Nothing is saved and
                                            // the sheet state is left as is.
                                            messageBarState.state.value = customMessageBarState
                                        } else {
                                            // A name without any letter is rejected
                                            val containsNumbers = input.all { !it.isLetter() }

                                            // Empty input also lands here, because all() on an
                                            // empty string is true. "Ali2" passes because it has
                                            // letters, while "1234" is rejected.
                                            if (containsNumbers) {
                                                val customMessageBarState = MessageBarState(
                                                    messageType = messageType,
                                                    message = "نام و نام خانوادگی نمی تواند شامل اعداد باشد.",
                                                    buttonText = "باشه"
                                                )
                                                messageBarState.state.value = customMessageBarState
                                            } else {
                                                saveName()
                                            }
                                        }
                                    }

                                    // The phone is only written to phoneState and is not sent
                                    // through editProfile. This is the only branch that closes the
                                    // sheet by clearing editState.
                                    EditBottomSheetState.Phone -> {
                                        val oldPhone = viewModel.phoneState.value
                                        val savePhone = {
                                            viewModel.phoneState.value = input
                                            editState.value = null
                                        }

                                        if (input == oldPhone) {
                                            val customMessageBarState = MessageBarState(
                                                messageType = messageType,
                                                message = "شماره موبایل تغییری نداشته است.",
                                                buttonText = "باشه"
                                            )
                                            messageBarState.state.value = customMessageBarState
                                        } else {
                                            // isDigitsOnly accepts the empty string, which is why
                                            // the empty check sits inside this branch. It also
                                            // accepts non-ASCII digits, and those then fail the
                                            // "09" check.
                                            val isNumericOnly = TextUtils.isDigitsOnly(input)

                                            if (isNumericOnly) {
                                                val isEmpty = input.isEmpty()

                                                if (isEmpty) {
                                                    val customMessageBarState = MessageBarState(
                                                        messageType = messageType,
                                                        message = "شماره موبایل نمی تواند خالی باشد.",
                                                        buttonText = "باشه"
                                                    )
                                                    messageBarState.state.value = customMessageBarState
                                                } else {
                                                    // Worked example: "09123456789" has 11 characters
                                                    // and is saved. "0912345678" (10) and "091234567890"
                                                    // (12) get the same length warning.
                                                    if (input.startsWith("09")) {
                                                        if (input.length < 11) {
                                                            val customMessageBarState = MessageBarState(
                                                                messageType = messageType,
                                                                message = "شماره موبایل باید 11 رقم باشد.",
                                                                buttonText = "باشه"
                                                            )
                                                            messageBarState.state.value =
                                                                customMessageBarState
                                                        } else {
                                                            if (input.length > 11) {
                                                                val customMessageBarState = MessageBarState(
                                                                    messageType = messageType,
                                                                    message = "شماره موبایل باید 11 رقم باشد.",
                                                                    buttonText = "باشه"
                                                                )
                                                                messageBarState.state.value =
                                                                    customMessageBarState
                                                            } else {
                                                                savePhone()
                                                            }
                                                        }
                                                    } else {
                                                        val customMessageBarState = MessageBarState(
                                                            messageType = messageType,
                                                            message = "شماره موبایل باید با 09 شروه شود.",
                                                            buttonText = "باشه"
                                                        )
                                                        messageBarState.state.value =
                                                            customMessageBarState
                                                    }
                                                }
                                            } else {
                                                val customMessageBarState = MessageBarState(
                                                    messageType = messageType,
                                                    message = "شماره موبایل نمی تواند شامل حروف باشد.",
                                                    buttonText = "باشه"
                                                )
                                                messageBarState.state.value = customMessageBarState
                                            }
                                        }
                                    }

                                    // Checks run in order: unchanged, then empty, then format. The
                                    // body sends the email with fullName left null.
                                    EditBottomSheetState.Email -> {
                                        val oldEmail = viewModel.emailState.value
                                        val saveEmail = {
                                            val body =
                                                EditProfileBody(fullName = null, email = input)
                                            viewModel.editProfile(body)
                                        }

                                        // The comparison uses emailState, the same value shown in
                                        // the address field.
                                        if (input == oldEmail) {
                                            val customMessageBarState = MessageBarState(
                                                messageType = messageType,
                                                message = "ایمیل تغییری نداشته است.",
                                                buttonText = "باشه"
                                            )
                                            messageBarState.state.value = customMessageBarState
                                        } else {
                                            val isEmpty = input.isEmpty()

                                            if (isEmpty) {
                                                val customMessageBarState = MessageBarState(
                                                    messageType = messageType,
                                                    message = "ایمیل نمی تواند خالی باشد.",
                                                    buttonText = "باشه"
                                                )
                                                messageBarState.state.value = customMessageBarState
                                            } else {
                                                if (input.isNotEmpty()) {
                                                    val pattern: Pattern = Patterns.EMAIL_ADDRESS
                                                    val matcher: Matcher = pattern.matcher(input)
                                                    if (matcher.matches()) {
                                                        saveEmail()
                                                    } else {
                                                        val customMessageBarState = MessageBarState(
                                                            messageType = messageType,
                                                            message = "فرمت ایمیل وارد شده صحیح نمی باشد.",
                                                            buttonText = "باشه"
                                                        )
                                                        messageBarState.state.value =
                                                            customMessageBarState
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else -> {}
                                }
                            },
                            editBottomSheetState = {
                                editState.value = null
                            },
                            onNameClick = {
                                editState.value = EditBottomSheetState.Name
                            },
                            onPhoneClick = {
                                editState.value = EditBottomSheetState.Phone
                            },
                            onEmailClick = OpenEmailEditAction(editState = editState),
                            editBottomSheet = editState.value,
                            context = context
                        )
                    }
                    "UNEXPECTED_ERROR" -> {
                        // A server-side error status reported inside a successful response. The
                        // retry action goes through the view model.
                        ErrorScreen(
                            message = "خطای سمت سرور",
                            action = ErrorRetryAction(
                                viewModel
                            )
                        )
                    }
                    "TOKEN_INVALID" -> {
                        Toastic.b(context).show()
                        // The token is cleared before navigating, so the login screen starts
                        // without the stale token.
                        viewModel.clearToken()
                        // popUpTo(0) with inclusive pops the whole back stack, so Back cannot
                        // return to this screen.
                        navController.navigate("register_login_screen") {
                            popUpTo(0) {
                                inclusive = true
                            }
                        }
                    }
                }
            }

            else -> {

            }
        }
    }
}
