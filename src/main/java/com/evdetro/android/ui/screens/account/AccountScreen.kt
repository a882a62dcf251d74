/*
 * Shows the account screen: it loads the profile when the screen enters composition, hands the
 * profile request state to AccountScreenBody and reacts to profile-edit results. The edit sheet
 * state and the saving flag are remembered mutable state owned here, so the body can open, close
 * and read them. A LaunchedEffect keyed on the edit request maps each RequestState to the saving
 * flag and a message bar, then clears the response in the view model. AccountScreenContent is a
 * stateless layer that wraps the scaffold in a message bar container and passes its callbacks and
 * the clipboard straight through.
 */
package com.evdetro.android.ui.screens.account

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.evdetro.android.data.response.profile.ProfileResponse
import com.evdetro.android.ui.components.CommonTopAppbar
import com.evdetro.android.ui.components.ContentWithMessageBar
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.EditBottomSheetState
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SharedViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    viewModel: AccountViewModel = hiltViewModel()
) {
    //view model vals
    val profileRequest by viewModel.profileRequest.collectAsState()
    // The edit result is collected apart from profileRequest and never reaches the body's request
    // state; it only drives the saving flag, the sheet and the messages.
    val editProfileRequest by viewModel.editProfileRequest.collectAsState()

    //local vals
    val context = LocalContext.current
    val messageBarState = rememberMessageBarState()
    // Handed to the body as isSaving; only the edit effect below writes it.
    val isLoading = remember { mutableStateOf(false) }
    // Null means no edit sheet is shown; a successful edit sets it back to null to close the
    // sheet.
    val editBottomSheetState = remember { mutableStateOf<EditBottomSheetState?>(null) }

    //initializing scroll behavior
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    //reacting to the edit profile request state
    LaunchedEffect(key1 = editProfileRequest) {
        // Idle and Loading only set the flag, while Success and Error also show a message and
        // clear the response.
        when (editProfileRequest) {
            is RequestState.Idle -> isLoading.value = false
            is RequestState.Loading -> isLoading.value = true
            is RequestState.Success -> {
                // The cast is needed because editProfileRequest is a delegated property, which
                // Kotlin cannot smart-cast after the is-check.
                val response = (editProfileRequest as RequestState.Success<ProfileResponse>).data
                Log.d("Kotlin", response.toString())
                isLoading.value = false
                // Only "SUCCESS" and "UNEXPECTED_ERROR" are matched; any other message stops
                // loading, shows no message bar and leaves the sheet open.
                when (response.message) {
                    "SUCCESS" -> {
                        // Reloading the profile refreshes the data the body shows after the edit.
                        viewModel.getProfile()
                        editBottomSheetState.value = null
                        messageBarState.state.value =
                            MessageBarState(MessageBarType.Success, "ویرایش موفقیت آمیز")
                    }

                    "UNEXPECTED_ERROR" -> {
                        messageBarState.state.value =
                            MessageBarState(MessageBarType.Error, "خطای غیر منتظره")
                    }
                }
                // Runs after every Success branch, including unmatched messages, so each handled
                // result is cleared from the view model.
                viewModel.clearEditProfileResponse()
            }

            is RequestState.Error -> {
                val cause = (editProfileRequest as RequestState.Error).cause
                Log.d("Kotlin", cause.toString())
                isLoading.value = false
                // The message text for failures comes from HandleErrorsMessage; the edit sheet
                // state is left unchanged so the sheet stays open.
                HandleErrorsMessage.showErrorMessage(
                    messageBarState = messageBarState,
                    error = cause
                )
                viewModel.clearEditProfileResponse()
            }
        }
    }


    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize(),
        containerColor = MaterialTheme.colorScheme.getOffWhite(),
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            CommonTopAppbar(scrollBehavior = scrollBehavior, title = "حساب کاربری")
        }) {
        //triggers the profile api call
        LaunchedEffect(key1 = true) {
            viewModel.getProfile()
        }

        // innerPadding is the Scaffold's content padding; with zero window insets it only accounts
        // for the top bar.
        AccountScreenBody(
            requestState = profileRequest,
            viewModel = viewModel,
            messageBarState = messageBarState,
            editState = editBottomSheetState,
            context = context,
            navController = navController,
            isSaving = isLoading,
            sharedViewModel = sharedViewModel,
            innerPadding = it
        )
    }
}

/**
 * Stateless: it takes plain values and callbacks, and onConfirmEditProfileClicked is forwarded as
 * onValueChange and receives the edited text as a String.
 */
@Composable
fun AccountScreenContent(
    modifier: Modifier = Modifier,
    name: String,
    phone: String,
    email: String?,
    invitedCode: String,
    onPassengersListClicked: () -> Unit,
    onContactUsClicked: () -> Unit,
    onRulesClicked: () -> Unit,
    messageBarState: MessageBarStateClass,
    isSaving: Boolean,
    onConfirmEditProfileClicked: (String) -> Unit,
    onCloseBottomSheetClicked: () -> Unit,
    onEditNameButtonClicked: () -> Unit,
    onEditPhoneButtonClicked: () -> Unit,
    onEditEmailButtonClicked: () -> Unit,
    editState: EditBottomSheetState?,
    context: Context
) {
    // The clipboard manager is read from the composition here and passed down together with the
    // invite code.
    val clipboardManager = LocalClipboardManager.current
    ContentWithMessageBar(
        messageBarState = messageBarState
    ) {
        AccountScreenScaffold(
            modifier = modifier,
            editState = editState,
            name = name,
            phone = phone,
            email = email,
            onValueChange = onConfirmEditProfileClicked,
            onDismiss = onCloseBottomSheetClicked,
            isSaving = isSaving,
            onNameClick = onEditNameButtonClicked,
            onPhoneClick = onEditPhoneButtonClicked,
            onEmailClick = onEditEmailButtonClicked,
            onPassengersListClicked = onPassengersListClicked,
            onContactUsClicked = onContactUsClicked,
            onRulesClicked = onRulesClicked,
            context = context,
            messageBarState = messageBarState,
            inviteCode = invitedCode,
            clipboardManager = clipboardManager
        )
    }
}
