package com.evdetro.android.ui.screens.account

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import com.evdetro.android.ui.theme.schemeColor6
import com.evdetro.android.utils.EditBottomSheetState
import com.evdetro.android.utils.MessageBarStateClass

/**
 * Full-screen Scaffold around AccountScreenPaddedContent. It takes the same values and passes each
 * one through unchanged.
 */
internal class AccountScreenScaffold(
    private val modifier: Modifier,
    private val editState: EditBottomSheetState?,
    private val name: String,
    private val phone: String,
    private val email: String?,
    private val onValueChange: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val isEditable: Boolean,
    private val onNameClick: () -> Unit,
    private val onPhoneClick: () -> Unit,
    private val onEmailClick: () -> Unit,
    private val onSupportClick: () -> Unit,
    private val onHelpClick: () -> Unit,
    private val onLogoutClick: () -> Unit,
    private val context: Context,
    private val messageBarState: MessageBarStateClass,
    private val inviteCode: String,
    private val clipboardManager: ClipboardManager
) {
    @Composable
    operator fun invoke() {
        // The content object is built on each composition of invoke. The Scaffold then calls it
        // with its computed padding.
        val paddedContent = AccountScreenPaddedContent(
            editState = editState,
            name = name,
            phone = phone,
            email = email,
            onValueChange = onValueChange,
            onDismiss = onDismiss,
            isEditable = isEditable,
            onNameClick = onNameClick,
            onPhoneClick = onPhoneClick,
            onEmailClick = onEmailClick,
            onSupportClick = onSupportClick,
            onHelpClick = onHelpClick,
            onLogoutClick = onLogoutClick,
            context = context,
            messageBarState = messageBarState,
            inviteCode = inviteCode,
            clipboardManager = clipboardManager
        )

        Scaffold(
            modifier = modifier.fillMaxSize(),
            containerColor = MaterialTheme.colorScheme.schemeColor6,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            content = { paddingValues -> paddedContent(paddingValues) }
        )
    }
}
