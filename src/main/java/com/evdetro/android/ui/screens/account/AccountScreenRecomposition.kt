package com.evdetro.android.ui.screens.account

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evdetro.android.utils.EditBottomSheetState
import com.evdetro.android.utils.MessageBarStateClass

/**
 * Thin forwarder: every value is passed as is to AccountScreenContent. Inputs are captured at
 * construction, so a changed callback or value needs a new instance.
 */
internal class AccountScreenRecomposition(
    private val modifier: Modifier,
    private val name: String,
    private val phone: String,
    private val email: String?,
    private val inviteCode: String,
    private val onNameClick: () -> Unit,
    private val onPhoneClick: () -> Unit,
    private val onEmailClick: () -> Unit,
    private val messageBarState: MessageBarStateClass,
    private val isEditable: Boolean,
    private val onValueChange: (String) -> Unit,
    private val onSupportClick: () -> Unit,
    private val onHelpClick: () -> Unit,
    private val onLogoutClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val editState: EditBottomSheetState?,
    private val context: Context


) {
    @Composable
    operator fun invoke() {
        AccountScreenContent(
            modifier = modifier,
            name = name,
            phone = phone,
            email = email,
            inviteCode = inviteCode,
            onNameClick = onNameClick,
            onPhoneClick = onPhoneClick,
            onEmailClick = onEmailClick,
            messageBarState =messageBarState,
            isEditable = isEditable,
            onValueChange = onValueChange,
            onSupportClick = onSupportClick,
            onHelpClick = onHelpClick,
            onLogoutClick = onLogoutClick,
            onDismiss = onDismiss,
           editState = editState,
            context = context
        )
    }
}
