/*
 * Shows the sign-up form and reacts to the sign-up request result held by the shared
 * RegisterLoginViewModel. RegisterScreen keeps the name, inviter code and email fields, plus
 * loading and confirmation flags, in remembered state. It passes them with their change callbacks
 * to the stateless RegisterScreenContent. A LaunchedEffect watches viewModel.signupState: on
 * success it saves the sign-up token, resets the view-model state and navigates to main_screen,
 * and on failure it fills the message bar.
 */
package com.evdetro.android.ui.screens.register_login.register

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evdetro.android.R
import com.evdetro.android.ui.components.MessageBarContent
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.ui.screens.register_login.RegisterLoginViewModel
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun RegisterScreen(
    navController: NavController,
    viewModel: RegisterLoginViewModel
){

    // Reading collectAsState().value recomposes this screen on every new RequestState, which gives
    // the LaunchedEffect below a new key each time.
    val response =viewModel.signupState.collectAsState().value
    val isLoading = remember { mutableStateOf(false) }
    val registerConfirm = remember { mutableStateOf(false) }
    val messageBarState = rememberMessageBarState()

    val name = remember {
        mutableStateOf("")
    }

    val inviterCode = remember {
        mutableStateOf("")
    }

    val email = remember {
        mutableStateOf("")
    }


    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current


    val scope = rememberCoroutineScope()


   // Keyed on response, so the effect is cancelled and restarted for each new state, including the
   // Idle that the success branches write back into signupState.
   LaunchedEffect(response) {
       when(response){
           is RequestState.Idle ->{
                isLoading.value = false
           }
           is RequestState.Loading ->{
                isLoading.value = true
           }
           is RequestState.Success->{
               isLoading.value = false
               Log.d("Kotlin",response.data.toString())


               // The SUCCESS work runs in rememberCoroutineScope rather than in the effect itself,
               // because setting signupState to Idle restarts this effect, and that restart would
               // otherwise cancel the pending delay and navigation.
               if (response.data.message =="SUCCESS"){
                       scope.launch {
                           registerConfirm.value = true
                           // The token is read from signupTokenState before the next line clears it, so
                           // swapping these two lines would save an empty value.
                           viewModel.saveToken(viewModel.signupTokenState.value)
                           viewModel.signupTokenState.value = ""
                           viewModel.signupState.value = RequestState.Idle
                           // The three-second pause keeps ConfirmRegister shown with
                           // registerConfirm set to true before the screen is left.
                           delay(3000)
                           // popUpTo with inclusive removes register_login_screen from the back
                           // stack, so pressing back from main_screen does not return to the form.
                           navController.navigate("main_screen"){
                               popUpTo("register_login_screen"){
                                   inclusive = true
                               }
                           }
                       }
               }
               else if (response.data.message == "ALREADY_SIGNED_UP"){
                   // Follows the same save, clear and reset steps as SUCCESS, but with no
                   // confirmation or delay; it has no suspension point, so it navigates before the
                   // restart caused by the Idle reset can cancel it.
                   viewModel.saveToken(viewModel.signupTokenState.value)
                   viewModel.signupTokenState.value = ""
                   viewModel.signupState.value = RequestState.Idle
                   navController.navigate("main_screen"){
                       popUpTo("register_login_screen"){
                           inclusive = true
                       }
                   }
               }
               else{
                   // Any other message is shown as an error in the message bar, with one fallback
                   // text for unknown codes; signupState is not reset here, so it stays Success
                   // until the next request changes it.
                   messageBarState.state.value = when(response.data.message){

                       "INVITER_CODE_INVALID"->{
                           MessageBarState(MessageBarType.Error,"کد معرف نامعتبر می باشد.")
                       }
                       "CODE_ALREADY_USED"->{
                           MessageBarState(MessageBarType.Error,"کد معرف قبلا استفاده شده است.")
                       }
                       "UNEXPECTED_ERROR"->{
                           MessageBarState(MessageBarType.Error,"خطای غیر منتظره")
                       }
                       else -> {
                           MessageBarState(MessageBarType.Error,"خطای سمت سرور")
                       }
                   }
               }
           }
           is RequestState.Error->{
                isLoading.value = false
               Log.d("Kotlin",response.cause.toString())

               // Error-to-message mapping for failed requests is left to HandleErrorsMessage,
               // which writes into the same messageBarState.
               HandleErrorsMessage.showErrorMessage(response.cause, messageBarState)

           }
       }
    }

    RegisterScreenContent(
        messageBarState,
        keyboardController,
        focusManager,
        name = name.value,
        onNameTextChanged = {
            name.value = it
        },
        inviterCode = inviterCode.value,
        onInviterCodeTextChanged = {
                              inviterCode.value = it
            },
        email = email.value,
        onEmailTextChanged = {
            email.value = it
        },
        isLoading.value,
        onRegisterButtonClicked = {
            RegisterSubmitAction(
                keyboardController,
                focusManager,
                viewModel,
                messageBarState,
                name,
                inviterCode,
                email,
            )()
        }
    )
    // Takes the plain Boolean, so it recomposes when the success branch flips registerConfirm.
    ConfirmRegister(registerConfirm.value)

}

/**
 * Holds no state of its own: every field value, the loading flag and every callback come from the
 * caller, so edits reach the screen only through the on…TextChanged lambdas.
 */
@Composable
fun RegisterScreenContent(
    messageBarState: MessageBarStateClass,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    name : String,
    onNameTextChanged: (String) -> Unit,
    inviterCode: String,
    onInviterCodeTextChanged: (String) -> Unit,
    email:String,
    onEmailTextChanged: (String) -> Unit,
    isLoading:Boolean,
    onRegisterButtonClicked: () -> Unit
) {

    // The composition is null until the raw resource has loaded, and the animation state below
    // starts progressing once it is available.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login_screen))
    // IterateForever makes the animation loop for as long as this content stays composed.
    val lottietate = animateLottieCompositionAsState(composition = composition, iterations = LottieConstants.IterateForever)

    // The Column scrolls vertically and adds IME insets padding, so the fields can be scrolled
    // into view while the soft keyboard is open.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.getOffWhite(),
        modifier = Modifier.systemBarsPadding().fillMaxSize(),

       content = { paddingValues ->

           Column(
               modifier = Modifier
                   .verticalScroll(rememberScrollState())
                   .padding(paddingValues)
                   .windowInsetsPadding(WindowInsets.ime)
                   .fillMaxSize(),
           ) {
               // Placed at the top of the column, it shows whatever the effect in RegisterScreen
               // last wrote into messageBarState.
               MessageBarContent(MaterialTheme.colorScheme,messageBarState)

               // The height is the level4 dimension resource plus 80 dp; for example, a level4
               // value of 100 dp gives 180 dp.
               LottieAnimation(
                   composition = composition,
                   progress = LottieProgressFraction(lottietate),
                   modifier = Modifier
                       .layoutId("lottie").padding(top = 20.dp,start = 40.dp,end = 40.dp,bottom = 0.dp)
                       .height(dimensionResource(R.dimen.level4)+ 80.dp)
               )

               // The field values, callbacks and loading flag are passed through unchanged, so the
               // form inside keeps no separate copy of them.
               RegisterLoginMainContent(
                   onNameTextChanged = onNameTextChanged,
                   onInviterCodeTextChanged = onInviterCodeTextChanged,
                   onEmailTextChanged = onEmailTextChanged,
                   onRegisterButtonClicked = onRegisterButtonClicked,
                   name = name,
                   inviterCode = inviterCode,
                   email = email,
                   isLoading
               )


           }




       }

    )
}
