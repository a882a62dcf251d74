package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evdetro.android.R
import com.evdetro.android.ui.components.ContentWithMessageBar
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.ui.theme.schemeColor6
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import com.evdetro.android.utils.HandleErrorsMessage
import android.util.Log
import com.evdetro.android.data.response.send_code.SendCodeResponse
import kotlinx.coroutines.delay

@Composable
fun LoginScreen(
    navController: NavController,
    registerLoginViewModel: RegisterLoginViewModel
) {
    // This is driven only by send-code state. Verification never changes it.
    var isLoading = remember { mutableStateOf(false) }
    var isNavigating = remember { mutableStateOf(false) }
    val messageBarState = rememberMessageBarState()
    // This selects which pane is visible. It becomes true on a send-code success and false when
    // the code sheet is closed.
    val showCodeEntry = remember { mutableStateOf(false) }
    val timerSeconds = registerLoginViewModel.timerSeconds.collectAsState()
    val sendCodeState = registerLoginViewModel.sendCodeState.collectAsState()
    val verifyCodeState = registerLoginViewModel.verifyCodeState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val phoneState = remember {
        mutableStateOf(
            ""
        )
    }
    val codeState = remember {
        mutableStateOf("")
    }
    LaunchedEffect(
        key1 = registerLoginViewModel.phoneState.value
    )
    {
        codeState.value = registerLoginViewModel.phoneState.value
        registerLoginViewModel.verifyCode(
            phoneNumber = phoneState.value,
            code = codeState.value
        )
    }


    // The countdown is set up only when a send-code success carries a result. The effect is keyed
    // on that result's value, so a new timer starts only when the value changes, not on every
    // recomposition.
    if (sendCodeState.value is RequestState.Success &&
        (sendCodeState.value as RequestState.Success<SendCodeResponse>).data.result != null
    ) {
        LaunchedEffect(
            key1 = (sendCodeState.value as RequestState.Success<SendCodeResponse>).data.result?.value,
        ) {
            // Cancelling the previous timer job before starting another keeps two countdowns from
            // updating timerSeconds at the same time.
            registerLoginViewModel.timerJob?.cancel()
            registerLoginViewModel.startTimer(
                (sendCodeState.value as RequestState.Success<SendCodeResponse>).data.result!!.value.toLong()
            )
        }
    }

    // Keyed on the whole send-code state, so each transition runs this block once and isLoading
    // follows it: true only while Loading, false for Idle, Success and Error.
    LaunchedEffect(key1 = sendCodeState.value) {
        with(sendCodeState.value) {
            when (this) {
                is RequestState.Idle -> {
                    updateState(isLoading, false)
                }

                is RequestState.Loading -> {
                    updateState(isLoading, true)
                }

                is RequestState.Success -> {
                    updateState(isLoading, false)
                    Log.d("Kotlin", data.toString())
                    // "NOT_EXPIRED_CODE" is handled like "SUCCESS" and opens code entry. Any other
                    // message matches no branch and leaves the screen unchanged.
                    when (data.message) {
                        "SUCCESS", "NOT_EXPIRED_CODE" -> {
                            showCodeEntry.value = true
                        }

                        "UNEXPECTED_ERROR" -> {
                            messageBarState.state.value = MessageBarState(
                                MessageBarType.Error,
                                "خطای غیر منتظره"
                            )
                        }
                    }
                }

                is RequestState.Error -> {
                    updateState(isLoading, false)
                    Log.d("Kotlin", cause.toString())
                    HandleErrorsMessage.showErrorMessage(
                        cause,
                        messageBarState
                    )
                }
            }
        }
    }
    // Idle and Loading change nothing here. Only Success and Error react to verification.
    LaunchedEffect(key1 = verifyCodeState.value) {
        with(verifyCodeState.value) {
            when (this) {
                is RequestState.Idle -> {

                }

                is RequestState.Loading -> {

                }

                is RequestState.Success -> {
                    Log.d("Verify", data.toString())
                    when (data.message) {
                        "SUCCESS", "NOT_EXPIRED_CODE" -> {
                            registerLoginViewModel.legalInfo(
                                legalCode = data.code!!.toInt()
                            )
                            if (data.code != null) {
                                Storage.set(
                                    USER_ID,
                                    data.code.toString()
                                )
                            }
                            // IS_ACTIVE and PROFILE_STATE are written only when the type is
                            // "IS_ACTIVE". For any other type, values stored earlier stay as they
                            // were.
                            if (data.type == "IS_ACTIVE") {
                                Storage.set(
                                    IS_ACTIVE,
                                    data.type
                                )
                                Storage.set(
                                    PROFILE_STATE,
                                    data.type
                                )
                            }
                            // popUpTo on "register_login_screen" with inclusive set removes that
                            // route and everything above it from the back stack. Pressing back on
                            // home therefore cannot return to login.
                            navController.navigate(
                                HomeScreen()
                            ) {
                                popUpTo("register_login_screen") {
                                    inclusive = true
                                }
                            }
                            // This is set after navigate is called and passed down to both panes
                            // as isNavigating.
                            isNavigating.value = true
                        }

                        "UNEXPECTED_ERROR" -> {
                            messageBarState.addError(
                                message = "خطای غیر منتظره",
                                hasAutoDismiss = false
                            )
                        }
                    }
                }

                is RequestState.Error -> {
                    messageBarState.addError(
                        message = HandleErrorsMessage.messageValidation(cause),
                        hasAutoDismiss = false
                    )
                }
            }
        }
    }


    LoginScreenContent(
        phone = phoneState.value,
        isLoading = isLoading.value,
        isNavigating = isNavigating.value,
        showCodeEntry = showCodeEntry.value,
        onPhoneChanged = { phoneState.value = it },
        otpValue = codeState.value,
        otpValueChanged = {
            codeState.value = it
        },
        onConfirmLoginButtonClicked = {
            if (PhoneNumberUtils.validate(phoneState.value)) {
                // Only input that passes PhoneNumberUtils.validate reaches the server. Every other
                // branch only shows an error that stays until dismissed.
                registerLoginViewModel.sendCode(
                    phoneNumber = phoneState.value
                )
            } else if (!isValidEmail(phoneState.value)) {
                messageBarState.addError(
                    message = "نام کاربری نامعتبر است",
                    hasAutoDismiss = false
                )
            } else {
                messageBarState.addError(
                    message = "شماره همراه نامعتبر است",
                    hasAutoDismiss = false
                )
            }
        },
        onConfirmOtpButtonClicked = {
            registerLoginViewModel.verifyCode(
                phoneNumber = phoneState.value,
                code = codeState.value
            )
        },
        onResendCodeClicked = {
            registerLoginViewModel.resetOTPState(
                userName = phoneState.value
            )
            codeState.value = ""
        },
        messageBarState = messageBarState,
        onCloseBottomSheetButtonPressed = {
            codeState.value = ""
            showCodeEntry.value = false
        },
        timerSeconds = timerSeconds.value,
        focusManager = focusManager,
        controller = keyboardController
    )
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun LoginScreenContent(
    onConfirmLoginButtonClicked: () -> Unit,
    onConfirmOtpButtonClicked: () -> Unit,
    onCloseBottomSheetButtonPressed: () -> Unit,
    onResendCodeClicked: () -> Unit,
    messageBarState: MessageBarStateClass,
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
    phone: String,
    onPhoneChanged: (String) -> Unit,
    otpValue: String,
    otpValueChanged: (otp: String) -> Unit,
    showCodeEntry: Boolean,
    isLoading: Boolean,
    isNavigating: Boolean,
    timerSeconds: Long
) {
    val scrollState = rememberScrollState()
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.login_lottie)
    )
    // IterateForever loops the animation. One progress value drives both panes, so switching panes
    // does not restart it.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    // A single requester is shared by the login pane, and the keyboard effect above scrolls to it.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val isImeVisible = WindowInsets.isImeVisible
    // This runs again each time the keyboard shows or hides. The 200 ms delay lets the inset
    // change apply first, so bringIntoView scrolls within the resized area.
    LaunchedEffect(isImeVisible) {
        delay(200)
        bringIntoViewRequester.bringIntoView()
    }
    // System-bar padding is applied here and contentWindowInsets is zeroed, so the Scaffold does
    // not add the same insets a second time.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        containerColor = MaterialTheme.colorScheme.schemeColor6,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        ContentWithMessageBar(
            messageBarState = messageBarState,
            modifier = Modifier.padding(innerPadding)
        ) {
            // The column scrolls so both fields stay reachable when the keyboard shrinks the
            // visible area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                // Offsets are fractions of the full width. With a width of 1080 px, login leaves
                // toward -1080 while code entry arrives from +1080, so the two panes move in the
                // same direction.
                AnimatedVisibility(
                    visible = !showCodeEntry,
                    enter = slideInHorizontally(
                        initialOffsetX = { it * -1 }
                    ),
                    exit = slideOutHorizontally(
                        targetOffsetX = { it * -1 },
                        animationSpec = animationSpec(
                            delayMills = 0
                        )
                    )
                ) {
                    LoginContent(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                vertical = 15.ssp()
                            ),
                        isLoading = isLoading,
                        onPhoneChanged = onPhoneChanged,
                        phone = phone,
                        progress = progress,
                        isNavigating = isNavigating,
                        bringIntoViewRequester = bringIntoViewRequester,
                        onConfirmLoginButtonClicked = onConfirmLoginButtonClicked,
                        onEnterConfirmed = {
                            focusManager.clearFocus()
                            controller?.hide()
                        }
                    )
                }
                androidx.compose.animation.AnimatedVisibility(
                    visible = showCodeEntry,
                    enter = slideInHorizontally(
                        initialOffsetX = { it }
                    ),
                    exit = slideOutHorizontally(
                        targetOffsetX = { it },
                        animationSpec = animationSpec(
                            delayMills = 0
                        )
                    )
                ) {
                    // The resend callback is also passed as onTimerEnded, so both paths reset OTP
                    // state and clear the typed code. phoneNumberProvider reads phone when it is
                    // called, not when this lambda is built.
                    OtpEntryContent(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                vertical = 15.ssp()
                            ),
                        progress = progress,
                        otpValue = otpValue,
                        otpValueChanged = otpValueChanged,
                        onCloseBottomSheetButtonPressed = onCloseBottomSheetButtonPressed,
                        isNavigating = isNavigating,
                        onConfirmLoginButtonClicked = onConfirmOtpButtonClicked,
                        isLoading = isLoading,
                        onTimerEnded = onResendCodeClicked,
                        phoneNumberProvider = { phone },
                        onEnterConfirmed = {
                            focusManager.clearFocus()
                            controller?.hide()
                        },
                        timerSeconds = timerSeconds
                    )
                }
            }
        }
    }
}

/**
 * This writes the value into the given state holder, which lets the when branches above set
 * isLoading in one call each.
 */
private fun updateState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}
