/*
 * Renders the account screen body from a RequestState: a loader while loading, an error screen
 * with retry on failure, and on success one of three views chosen by the response's message: the
 * editable profile content, a server-error screen, or a forced logout. On a SUCCESS response a
 * LaunchedEffect copies the profile fields into AccountViewModel, and AccountScreenContent is
 * drawn from those view model fields rather than from the response itself. Editing is driven by
 * editState: the edit buttons set it to Name, Phone or Email, the confirm callback validates the
 * input for that field and either posts a warning to messageBarState or saves, and closing sets it
 * back to null. Name and email saves go through viewModel.editProfile, while the contact and rules
 * links write a URL and title into SharedViewModel before navigating to the web view route.
 */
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

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The account Scaffold's content, below its top bar (innerPadding). What it draws depends only on
 * requestState.
 */
@Composable
fun AccountScreenBody(
    requestState: RequestState<out Any?>,
    viewModel: AccountViewModel,
    messageBarState: MessageBarStateClass,
    editState: MutableState<EditBottomSheetState?>,
    context: Context,
    navController: NavController,
    isSaving: MutableState<Boolean>,
    sharedViewModel: SharedViewModel,
    innerPadding: PaddingValues,
) {

    // Only the final else keeps this when exhaustive, and like Idle it draws nothing for any other
    // RequestState subtype.
    when (requestState) {
        // AccountScreen requests the profile, so Idle draws nothing.
        is RequestState.Idle -> {
        }


        is RequestState.Error -> {
            // Logs the raw cause, while HandleErrorsMessage.errorMessage turns the same cause into
            // the text the user sees.
            Log.d("Kotlin", requestState.cause.toString())
            // Load failures show their cause, while a server status of UNEXPECTED_ERROR below
            // shows a server error; both retry the request.
            ErrorScreen(
                message = HandleErrorsMessage.errorMessage(requestState.cause)
,
                onRetry = { viewModel.getProfile() }
            )
        }

        is RequestState.Loading -> {
            // The loader gets the Scaffold's inner padding, the same as the content below, so both
            // sit in the same area under the top bar.
            AccountScreenLoader(modifier = Modifier.padding(innerPadding))
        }

        is RequestState.Success -> {
            // Success is assumed to carry a ProfileResponse here and at the casts below; data of
            // any other type throws ClassCastException before a branch is chosen.
            Log.d("Kotlin", (requestState.data as ProfileResponse).toString())

            // Branches on the server's message string; a value other than the three listed matches
            // no branch, so the body draws nothing for it.
            when ((requestState.data as ProfileResponse).message) {
                "SUCCESS" -> {
                    // Keyed on requestState, so the copy runs when a new Success object arrives,
                    // not on every recomposition. Each !! requires a SUCCESS response to carry a
                    // non-null result and throws otherwise.
                    LaunchedEffect(requestState) {
                        val profile = requestState.data as ProfileResponse
                        viewModel.name = profile.result!!.name
                        viewModel.phone = profile.result!!.phone
                        viewModel.email = profile.result!!.email
                        viewModel.invitedCode = profile.result!!.inviteCode
                    }

                    // Fields are passed from viewModel rather than from the response, so values
                    // set by the effect above or by a phone edit are what this call passes on its
                    // next composition. The web view route reads its URL and title from
                    // SharedViewModel, which is why both are written before each navigate call.
                    AccountScreenContent(
                        modifier = Modifier.padding(innerPadding),
                        name = viewModel.name,
                        phone = viewModel.phone,
                        email = viewModel.email,
                        invitedCode = viewModel.invitedCode,
                        onPassengersListClicked = {
                            navController.navigate("active_passengers_screen")
                        },
                        onContactUsClicked = {
                            sharedViewModel.webViewUrl.value = "https://travel.example/contact"
                            sharedViewModel.webViewTitle.value = "تماس با ما"
                            navController.navigate("web_view_screen")
                        },
                        onRulesClicked = {
                            sharedViewModel.webViewUrl.value = "https://travel.example/rules"
                            sharedViewModel.webViewTitle.value = "قوانین و مقررات"
                            navController.navigate("web_view_screen")
                        },
                        messageBarState = messageBarState,
                        isSaving = isSaving.value,
                        onConfirmEditProfileClicked = { input: String ->
                            val messageType = MessageBarType.Warning
                            when (editState.value) {
                                // Checks run in order: unchanged, then at least one letter.
                                // Example: "12345" has no letter and gets the warning, while "Ali
                                // 2" has one and is saved. Empty input also has no letter, because
                                // all on an empty string is true, unless the old name was empty
                                // too, in which case the unchanged check catches it first.
                                EditBottomSheetState.Name -> {
                                    val oldName = viewModel.name
                                    // The save is kept in a lambda and invoked only after every
                                    // check passes; its body sets name and leaves email null, so
                                    // only one field is sent.
                                    val saveName = {
                                        val body =
                                            EditProfileBody(name = input, email = null)
                                        viewModel.editProfile(body)
                                    }

                                    // The comparison is exact, so an added trailing space or a
                                    // change of letter case counts as a change and goes on to
                                    // validation.
                                    if (input == oldName) {
                                        val customMessageBarState = MessageBarState(
                                            messageBarType = messageType,
                                            message = "نام و نام خانوادگی تغییری نداشته است.",
                                            actionText = "باشه"
                                        )
                                        // A warning is shown by replacing messageBarState.state
                                        // with a new MessageBarState; editState is left unchanged,
                                        // so the user can correct the input and confirm again.
                                        messageBarState.state.value = customMessageBarState
                                    } else {
                                        // A name without any letter is rejected
                                        val hasNoLetter = input.all { !it.isLetter() }

                                        if (hasNoLetter) {
                                            val customMessageBarState = MessageBarState(
                                                messageBarType = messageType,
                                                message = "نام و نام خانوادگی نمی تواند شامل اعداد باشد.",
                                                actionText = "باشه"
                                            )
                                            messageBarState.state.value = customMessageBarState
                                        } else {
                                            saveName()
                                        }
                                    }
                                }

                                // The phone is only written to the view model and is not sent
                                // through editProfile. This is the only branch that closes the
                                // sheet by clearing editState.
                                EditBottomSheetState.Phone -> {
                                    val oldPhone = viewModel.phone
                                    val savePhone = {
                                        viewModel.phone = input
                                        editState.value = null
                                    }

                                    if (input == oldPhone) {
                                        val customMessageBarState = MessageBarState(
                                            messageBarType = messageType,
                                            message = "شماره موبایل تغییری نداشته است.",
                                            actionText = "باشه"
                                        )
                                        messageBarState.state.value = customMessageBarState
                                    } else {
                                        // TextUtils.isDigitsOnly returns true for an empty string,
                                        // which is why the empty check sits inside this branch
                                        // rather than before it. Example: "09a" fails here and
                                        // gets the warning about letters.
                                        val isNumericOnly = TextUtils.isDigitsOnly(input)

                                        if (isNumericOnly) {
                                            val isEmpty = input.isEmpty()

                                            if (isEmpty) {
                                                val customMessageBarState = MessageBarState(
                                                    messageBarType = messageType,
                                                    message = "شماره موبایل نمی تواند خالی باشد.",
                                                    actionText = "باشه"
                                                )
                                                messageBarState.state.value = customMessageBarState
                                            } else {
                                                // Example: "09123456789" starts with 09 and is 11
                                                // characters long, so it is saved; "0912345678" (10)
                                                // and "091234567890" (12) both get the same 11-digit
                                                // warning; "9123456789" fails this prefix check.
                                                if (input.startsWith("09")) {
                                                    if (input.length < 11) {
                                                        val customMessageBarState = MessageBarState(
                                                            messageBarType = messageType,
                                                            message = "شماره موبایل باید 11 رقم باشد.",
                                                            actionText = "باشه"
                                                        )
                                                        messageBarState.state.value =
                                                            customMessageBarState
                                                    } else {
                                                        // Reached only for inputs of 11 or more characters,
                                                        // so at this point anything longer than 11 is
                                                        // rejected and exactly 11 is saved.
                                                        if (input.length > 11) {
                                                            val customMessageBarState = MessageBarState(
                                                                messageBarType = messageType,
                                                                message = "شماره موبایل باید 11 رقم باشد.",
                                                                actionText = "باشه"
                                                            )
                                                            messageBarState.state.value =
                                                                customMessageBarState
                                                        } else {
                                                            savePhone()
                                                        }
                                                    }
                                                } else {
                                                    val customMessageBarState = MessageBarState(
                                                        messageBarType = messageType,
                                                        message = "شماره موبایل باید با 09 شروه شود.",
                                                        actionText = "باشه"
                                                    )
                                                    messageBarState.state.value =
                                                        customMessageBarState
                                                }
                                            }
                                        } else {
                                            val customMessageBarState = MessageBarState(
                                                messageBarType = messageType,
                                                message = "شماره موبایل نمی تواند شامل حروف باشد.",
                                                actionText = "باشه"
                                            )
                                            messageBarState.state.value = customMessageBarState
                                        }
                                    }
                                }

                                // Checks run in order: unchanged, then empty, then format. The
                                // body sends the email with name left null.
                                EditBottomSheetState.Email -> {
                                    val oldEmail = viewModel.email
                                    val saveEmail = {
                                        val body =
                                            EditProfileBody(name = null, email = input)
                                        viewModel.editProfile(body)
                                    }

                                    // The comparison uses viewModel.email, the same value shown in
                                    // the address field.
                                    if (input == oldEmail) {
                                        val customMessageBarState = MessageBarState(
                                            messageBarType = messageType,
                                            message = "ایمیل تغییری نداشته است.",
                                            actionText = "باشه"
                                        )
                                        messageBarState.state.value = customMessageBarState
                                    } else {
                                        // Empty input reaches this check only when the stored
                                        // email is non-empty, because an empty old email with
                                        // empty input is caught by the unchanged check first.
                                        val isEmpty = input.isEmpty()

                                        if (isEmpty) {
                                            val customMessageBarState = MessageBarState(
                                                messageBarType = messageType,
                                                message = "ایمیل نمی تواند خالی باشد.",
                                                actionText = "باشه"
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
                                                        messageBarType = messageType,
                                                        message = "فرمت ایمیل وارد شده صحیح نمی باشد.",
                                                        actionText = "باشه"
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
                        onCloseBottomSheetClicked = {
                            editState.value = null
                        },
                        onEditNameButtonClicked = {
                            editState.value = EditBottomSheetState.Name
                        },
                        onEditPhoneButtonClicked = {
                            editState.value = EditBottomSheetState.Phone
                        },
                        onEditEmailButtonClicked = {
                            editState.value = EditBottomSheetState.Email
                        },
                        editState = editState.value,
                        context = context
                    )
                }
                "UNEXPECTED_ERROR" -> {
                    // The fixed message ignores every field of the response, and retry calls
                    // viewModel.getProfile the same way as the load-failure screen.
                    ErrorScreen(
                        message = "خطای سمت سرور",
                        onRetry = { viewModel.getProfile() }
                    )
                }
                "TOKEN_INVALID" -> {
                    // Keyed on requestState, so the toast and the navigation run once for it.
                    LaunchedEffect(requestState) {
                        // The toast is built with the context passed into this composable and
                        // shown before the token is cleared and the route changes.
                        Toastic.toastic(context = context, message = "لطفا دوباره وارد حساب کاربری خود شوید.", duration = Toastic.LENGTH_SHORT, type = Toastic.ERROR).show()
                        // Clears the token through the view model before leaving the screen, so
                        // the login route is reached only after this call returns.
                        viewModel.clearToken()
                        // popUpTo(0) with inclusive = true pops the whole back stack before the
                        // login route is pushed, so Back does not return to the account screen.
                        navController.navigate("register_login_screen") {
                            popUpTo(0) {
                                inclusive = true
                            }
                        }
                    }
                }
            }
        }

        else -> {

        }
    }
}
