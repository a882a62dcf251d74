package com.evdetro.android.ui.screens.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.evdetro.android.ui.components.rememberMessageBarState

    @Preview
    @Composable
    fun AccountScreenPreview() {
        // The callbacks are the empty AccountScreenPreviewAction objects, and no sheet is open.
        AccountScreenContent(
            name = "Jane Doe",
            phone = "(555) 010-0100",
            email = null,
            invitedCode = "A1B2C3",
            onPassengersListClicked = AccountScreenPreviewAction1,
            onContactUsClicked = AccountScreenPreviewAction2,
            onRulesClicked = AccountScreenPreviewAction3,
            messageBarState = rememberMessageBarState(),
            isEditable = false,
            onConfirmEditProfileClicked = AccountScreenPreviewAction4,
            onCloseBottomSheetClicked = AccountScreenPreviewAction5,
            onEditNameButtonClicked = AccountScreenPreviewAction6,
            onEditPhoneButtonClicked = AccountScreenPreviewAction7,
            onEditEmailButtonClicked = AccountScreenPreviewAction8,
            editState = null,
            context = LocalContext.current,
        )
    }
