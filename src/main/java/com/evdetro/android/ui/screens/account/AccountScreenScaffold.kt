/*
 * Wraps the account body in a full-size Material 3 Scaffold with the theme's off-white container
 * color and hands the Scaffold's content padding down to AccountScreenPaddedContent. It holds no
 * state of its own.
 */
package com.evdetro.android.ui.screens.account

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.EditBottomSheetState
import com.evdetro.android.utils.MessageBarStateClass

/**
 * Pure pass-through: every parameter except modifier is forwarded unchanged, and modifier only
 * gains fillMaxSize. Since no top or bottom bar is given and the insets are zeroed, the padding
 * handed down carries no bar or system-bar space.
 */
@Composable
internal fun AccountScreenScaffold(
    modifier: Modifier,
    editState: EditBottomSheetState?,
    name: String,
    phone: String,
    email: String?,
    onValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
    isSaving: Boolean,
    onNameClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onEmailClick: () -> Unit,
    onPassengersListClicked: () -> Unit,
    onContactUsClicked: () -> Unit,
    onRulesClicked: () -> Unit,
    context: Context,
    messageBarState: MessageBarStateClass,
    inviteCode: String,
    clipboardManager: ClipboardManager
) {
    // Zero content insets keep the Scaffold from adding system bar padding to the content.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = MaterialTheme.colorScheme.getOffWhite(),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        AccountScreenPaddedContent(
            editState = editState,
            name = name,
            phone = phone,
            email = email,
            onValueChange = onValueChange,
            onDismiss = onDismiss,
            isSaving = isSaving,
            onNameClick = onNameClick,
            onPhoneClick = onPhoneClick,
            onEmailClick = onEmailClick,
            onPassengersListClicked = onPassengersListClicked,
            onContactUsClicked = onContactUsClicked,
            onRulesClicked = onRulesClicked,
            context = context,
            messageBarState = messageBarState,
            inviteCode = inviteCode,
            clipboardManager = clipboardManager,
            paddingValues = paddingValues
        )
    }
}
