/*
 * Builds the phone-number login screen in Jetpack Compose. LoginScreen owns the text fields and
 * flags, watches the view model's send-code, verify-code, timer and SMS-code values, and reacts to
 * each change in LaunchedEffect blocks. Their outcomes pass as plain values and callbacks into
 * LoginScreenContent, which slides between a phone pane (LoginContent) and a code pane
 * (OtpEntryContent) according to showCodeEntry. A send-code Success with message SUCCESS or
 * NOT_EXPIRED_CODE switches to the code pane, and a Success carrying a result starts the view
 * model's countdown from its remainingTime. Verify results go to LoginScreenVerifyResultHandler,
 * and the shared isLoading flag is passed to both panes.
 */
package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evdetro.android.R
import com.evdetro.android.ui.components.ContentWithMessageBar
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.titleFontSize
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import com.evdetro.android.utils.HandleErrorsMessage
import android.util.Log
import com.evdetro.android.data.response.send_code.SendCodeResponse
import kotlinx.coroutines.delay

/**
 * Stateful entry point. Its states use remember, not rememberSaveable, so they survive
 * recomposition but not leaving the composition; coming back to this destination starts again on
 * the phone pane with empty fields.
 */
@Composable
fun LoginScreen(
    navController: NavController,
    viewModel: RegisterLoginViewModel
) {
    // This follows the send-code state and, through LoginScreenVerifyResultHandler, verification.
    var isLoading = remember { mutableStateOf(false) }
    // Read only as isNavigating.value and passed down; when true, the phone pane's confirm button
    // is disabled.
    var isNavigating = remember { mutableStateOf(false) }
    val messageBarState = rememberMessageBarState()
    // False shows the phone pane and true shows the code pane. The send-code effect below sets it
    // to true, and it is handed to LoginScreenClearCodeAction as isCodeVisible.
    val showCodeEntry = remember { mutableStateOf(false) }
    // collectAsState turns each view model flow into State, so every new value recomposes this
    // function and re-keys any effect that uses it as a key.
    val timerSeconds = viewModel.timerSeconds.collectAsState()
    val sendCodeState = viewModel.sendCodeState.collectAsState()
    val verifyCodeState = viewModel.verifyCodeState.collectAsState()
    // Nullable when no software keyboard controller is available, which is why the parameter below
    // is nullable and hide() is called with ?.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The same MutableState holder is given to the input filter and to the validation and resend
    // callbacks, so they read and write the current number rather than a snapshot of it.
    val phoneState = remember {
        mutableStateOf(
            ""
        )
    }
    // Written by otpValueChanged and by the SMS effect below, and shared as a holder with the code
    // validation, resend and clear callbacks.
    val codeState = remember {
        mutableStateOf("")
    }
    // Keyed on the SMS value itself, so the block runs again whenever that value changes. Clearing
    // it to empty at the end re-keys the effect once more, but that run skips the if and does
    // nothing.
    LaunchedEffect(
        key1 = viewModel.smsCodeState.value
    )
    {
        // Only a code the SMS receiver wrote is verified, not the empty value of the first
        // composition.
        if (viewModel.smsCodeState.value.isNotEmpty()) {
            // Copying the code into codeState shows it in the code field before verification
            // starts.
            codeState.value = viewModel.smsCodeState.value
            // Resetting to empty means the same code arriving again is a change from empty, so it
            // triggers the effect again.
            viewModel.smsCodeState.value = ""
            // Verification uses the phone number typed earlier; its result comes back through
            // verifyCodeState and the effect further down.
            viewModel.verifyCode(
                phone = phoneState.value,
                code = codeState.value
            )
        }
    }


    // Only a Success with a non-null result starts a countdown. The casts to
    // RequestState.Success<SendCodeResponse> are unchecked for the type argument, so they rely on
    // sendCodeState holding SendCodeResponse data.
    if (sendCodeState.value is RequestState.Success &&
        (sendCodeState.value as RequestState.Success<SendCodeResponse>).data.result != null
    ) {
        // Keyed on remainingTime. A response with a different remaining time restarts the
        // countdown, while recompositions with the same value leave the running one alone.
        LaunchedEffect(
            key1 = (sendCodeState.value as RequestState.Success<SendCodeResponse>).data.result?.remainingTime,
        ) {
            // Cancelling any earlier job first keeps a previous countdown from running alongside
            // the new one.
            viewModel.timerJob?.cancel()
            // The !! is covered by the null check on result in the enclosing if.
            viewModel.startTimer(
                (sendCodeState.value as RequestState.Success<SendCodeResponse>).data.result!!.remainingTime
            )
        }
    }

    // Runs again for every new send-code state and maps it onto the loading flag, the pane switch
    // and the message bar.
    LaunchedEffect(key1 = sendCodeState.value) {
        with(sendCodeState.value) {
            // Inside with, this is the current state, so data and cause below are properties of
            // the matched Success or Error.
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
                    // Only these three messages are acted on; any other message just ends loading
                    // and leaves the current pane showing.
                    when (data.message) {
                        "SUCCESS", "NOT_EXPIRED_CODE" -> {
                            // NOT_EXPIRED_CODE is treated exactly like SUCCESS: both open the code
                            // pane.
                            showCodeEntry.value = true
                        }

                        "UNEXPECTED_ERROR" -> {
                            // A Success whose message is UNEXPECTED_ERROR is reported by writing
                            // the message bar state, not through the Error branch.
                            messageBarState.state.value = MessageBarState(
                                MessageBarType.Error,
                                "خطای غیر منتظره"
                            )
                        }
                    }
                }

                is RequestState.Error -> {
                    // Loading ends first, then the cause and the bar state go to
                    // HandleErrorsMessage, which decides what to show.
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
    // Each new verify state builds a handler from the current states and invokes it at once
    // through the trailing (), so it runs inside this effect's coroutine.
    LaunchedEffect(key1 = verifyCodeState.value) {
        LoginScreenVerifyResultHandler(
            requestState = verifyCodeState.value,
            viewModel = viewModel,
            navController = navController,
            messageBarState = messageBarState,
            isLoading = isLoading,
        )()
    }


    // The factory calls below build fresh callbacks on every recomposition. They receive the
    // MutableState holders rather than their values, so when invoked they can read and write the
    // current phone and code.
    LoginScreenContent(
        phone = phoneState.value,
        isLoading = isLoading.value,
        isNavigating = isNavigating.value,
        showCodeEntry = showCodeEntry.value,
        onPhoneChanged = LoginScreenPhoneInputFilter(phoneState),
        otpValue = codeState.value,
        otpValueChanged = {
            codeState.value = it
        },
        onConfirmLoginButtonClicked = LoginScreenPhoneValidation(
            focusManager = focusManager,
            keyboardController = keyboardController,
            viewModel = viewModel,
            messageBarState = messageBarState,
            phoneState = phoneState,
        ),
        onConfirmOtpButtonClicked = LoginScreenCodeValidation(
            focusManager = focusManager,
            keyboardController = keyboardController,
            viewModel = viewModel,
            messageBarState = messageBarState,
            phoneState = phoneState,
            codeState = codeState,
        ),
        onResendCodeClicked = LoginScreenResendAction(
            viewModel = viewModel,
            phoneState = phoneState,
            codeState = codeState,
        ),
        messageBarState = messageBarState,
        onCloseBottomSheetButtonPressed = LoginScreenClearCodeAction(
            codeState = codeState,
            isCodeVisible = showCodeEntry,
        ),
        timerSeconds = timerSeconds.value,
        focusManager = focusManager,
        keyboardController = keyboardController
    )
}

/**
 * Stateless layout: what it shows comes in as parameters and user actions leave through callbacks.
 * It keeps only the scroll position, the Lottie animation state and the bring-into-view requester.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun LoginScreenContent(
    onConfirmLoginButtonClicked: () -> Unit,
    onConfirmOtpButtonClicked: () -> Unit,
    onCloseBottomSheetButtonPressed: () -> Unit,
    onResendCodeClicked: () -> Unit,
    messageBarState: MessageBarStateClass,
    keyboardController: SoftwareKeyboardController?,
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
    // Loaded from a raw resource; the composition is null until loading finishes.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.login_lottie)
    )
    // One progress state is shared by both panes, so the animation keeps its position when the
    // panes swap.
    val progress = animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    // Attached to the phone pane's confirm button, so a bring-into-view request scrolls the Column
    // until that button is visible.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Reading this during composition recomposes the function when the keyboard appears or
    // disappears, which re-keys the effect below.
    val isImeVisible = WindowInsets.isImeVisible
    // This runs again each time the keyboard shows or hides. The 420 ms delay lets the inset
    // change apply first, so bringIntoView scrolls within the resized area.
    LaunchedEffect(isImeVisible) {
        LoginScreenContentBringIntoView(bringIntoViewRequester)()
    }
    // System-bar padding is applied on the Scaffold and contentWindowInsets is zero, so
    // innerPadding carries no insets and the bars are not padded twice.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        containerColor = MaterialTheme.colorScheme.getOffWhite(),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        ContentWithMessageBar(
            messageBarState = messageBarState,
            modifier = Modifier.padding(innerPadding)
        ) {
            // verticalScroll lets the content scroll when the keyboard shrinks the visible area.
            // The two AnimatedVisibility blocks stack in this Column, and during a switch both are
            // present while one slides out and the other slides in.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                // Phone pane: the offset it * -1 is minus its full width, so it enters from and
                // leaves to the left; at a width of 400 px it starts or ends at x = -400. The exit
                // is a tween with no delay and tween's default duration.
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
                    // 15.ssp() is simply 15.dp, so the pane gets 15 dp of padding above and below.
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
                        onEnterConfirmed = LoginScreenContentDoneAction(focusManager, keyboardController)
                    )
                }
                // The code pane mirrors the phone pane: the offset it is plus its full width, so
                // it comes in from and leaves to the right while the phone pane moves left.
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
                    // phoneNumberProvider reads phone when it is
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
                        onConfirmOtpButtonClicked = onConfirmOtpButtonClicked,
                        isLoading = isLoading,
                        onResendCodeClicked = onResendCodeClicked,
                        phoneNumberProvider = { phone },
                        onEnterConfirmed = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        },
                        timerSeconds = timerSeconds
                    )
                }
            }
        }
    }
}

/**
 * Writing value schedules recomposition of everything that reads this state. Setting an equal
 * value does not, under the structural equality policy that mutableStateOf uses by default.
 */
private fun updateState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

/**
 * MessageBarState under the field names the login handlers give it: type, message, actionText.
 */
internal fun MessageBarState(type: MessageBarType, message: String, actionText: String? = null, duration: Long = 3000) =
    MessageBarState(messageBarType = type, message = message, actionText = actionText, duration = duration)

/**
 * The same setter under the name LoginScreenClearCodeAction uses for the code pane's flag.
 */
internal fun setCodeVisible(state: MutableState<Boolean>, value: Boolean) = updateState(state, value)

/**
 * Navigation option: popUpTo removes back-stack entries down to the register_login_screen
 * destination, and inclusive removes that destination too, so Back does not return to it.
 */
internal val loginScreenMainNavOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo("register_login_screen") {
        inclusive = true
    }
}

/**
 * The panes' slide, starting after delayMills.
 */
private fun <T> animationSpec(delayMills: Int) = tween<T>(delayMillis = delayMills)

/**
 * A size in dp for the panes' padding.
 */
private fun Int.ssp(): Dp = dp

/**
 * The phone pane: the animation, the phone field and the button that asks for a code.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LoginContent(
    modifier: Modifier,
    isLoading: Boolean,
    onPhoneChanged: (String) -> Unit,
    phone: String,
    progress: LottieAnimationState,
    isNavigating: Boolean,
    bringIntoViewRequester: BringIntoViewRequester,
    onConfirmLoginButtonClicked: () -> Unit,
    onEnterConfirmed: KeyboardActionScope.() -> Unit
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Progress comes from LoginScreenContentProgress applied to the shared state. The fixed
        // 280 dp height reserves the same space whether or not the composition has loaded.
        LottieAnimation(
            composition = progress.composition,
            progress = LoginScreenContentProgress(progress),
            modifier = Modifier
                .padding(horizontal = AsanaTheme.dimensions.contentPadding)
                .height(280.dp)
                .fillMaxWidth()
        )
        // Each keystroke goes through onPhoneChanged, and the field shows only what phone holds
        // afterwards, so a rejected character leaves the text unchanged. The Done key calls
        // onEnterConfirmed, not the confirm button. The unfocused border is grey while the text is
        // empty and navy once something is typed.
        OutlinedTextField(
            value = phone,
            onValueChange = onPhoneChanged,
            modifier = Modifier
                .padding(horizontal = AsanaTheme.dimensions.fieldPadding)
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.fieldTextSize,
                fontFamily = fontFamily
            ),
            label = { LoginScreenContentPhoneLabel(phone) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = onEnterConfirmed),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedBorderColor = MaterialTheme.colorScheme.getNavy(),
                unfocusedBorderColor = if (phone.isEmpty()) grey else MaterialTheme.colorScheme.getNavy()
            )
        )
        // Modifier order matters here. The outer padding comes before clip and background, so the
        // gradient fills only the inner area, and clip precedes background so the gradient gets
        // the 12 dp rounded corners. The transparent container colour lets the gradient show, and
        // enabled depends only on isNavigating.
        Button(
            modifier = Modifier
                .bringIntoViewRequester(bringIntoViewRequester)
                .padding(horizontal = AsanaTheme.dimensions.fieldPadding)
                .padding(top = AsanaTheme.dimensions.sectionSpacing)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(MaterialTheme.colorScheme.getNavy(), MaterialTheme.colorScheme.getBrightBlue())
                    )
                )
                .height(52.dp)
                .fillMaxWidth(),
            enabled = !isNavigating,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            onClick = onConfirmLoginButtonClicked
        ) {
            // While loading, a 24 dp spinner replaces the label, and the fixed 52 dp height keeps
            // the button the same size in both states.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text(
                    "تایید",
                    color = Color.White,
                    fontSize = AsanaTheme.fontSizes.titleFontSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                )
            }
        }
    }
}

/**
 * The code pane: the animation above the verification-code sheet with its countdown and resend.
 */
@Composable
fun OtpEntryContent(
    modifier: Modifier,
    progress: LottieAnimationState,
    otpValue: String,
    otpValueChanged: (String) -> Unit,
    onCloseBottomSheetButtonPressed: () -> Unit,
    isNavigating: Boolean,
    onConfirmOtpButtonClicked: () -> Unit,
    isLoading: Boolean,
    onResendCodeClicked: () -> Unit,
    phoneNumberProvider: () -> String,
    onEnterConfirmed: () -> Unit,
    timerSeconds: Long
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Same height, padding and shared progress as the phone pane's animation, so the picture
        // stays in place when the panes slide.
        LottieAnimation(
            composition = progress.composition,
            progress = LoginScreenContentProgress(progress),
            modifier = Modifier
                .padding(horizontal = AsanaTheme.dimensions.contentPadding)
                .height(280.dp)
                .fillMaxWidth()
        )
        // isVisible is fixed to true because showing and hiding is done by the enclosing
        // AnimatedVisibility. phoneNumberProvider is called here during composition, and
        // secondsRemaining receives the view model's countdown value.
        VerificationCodeBottomSheet(
            isVisible = true,
            phoneNumber = phoneNumberProvider(),
            onCloseClicked = onCloseBottomSheetButtonPressed,
            onConfirmClicked = onConfirmOtpButtonClicked,
            onResendCodeClicked = onResendCodeClicked,
            otpValue = otpValue,
            onOtpValueChange = otpValueChanged,
            secondsRemaining = timerSeconds,
            isLoading = isLoading
        )
    }
}
