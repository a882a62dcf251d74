/*
 * Renders AccountScreenContent for the tooling preview with fixed sample profile values, a null
 * email, isSaving set to false and a message bar state remembered on first composition. Because
 * every input is a constant, the preview shows one static account state.
 */
package com.evdetro.android.ui.screens.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.evdetro.android.ui.components.rememberMessageBarState

    /**
     * The context comes from LocalContext at composition time, so the preview uses whichever
     * context the preview host provides.
     */
    @Preview
    @Composable
    fun AccountScreenPreview() {
        // The callbacks are the empty NoOp objects, and no sheet is open.
        AccountScreenContent(
            name = "Jane Doe",
            phone = "(555) 010-0100",
            email = null,
            invitedCode = "A1B2C3",
            onPassengersListClicked = NoOpPassengersListClick,
            onContactUsClicked = NoOpContactUsClick,
            onRulesClicked = NoOpRulesClick,
            messageBarState = rememberMessageBarState(),
            isSaving = false,
            onConfirmEditProfileClicked = NoOpConfirmEditProfile,
            onCloseBottomSheetClicked = NoOpCloseBottomSheet,
            onEditNameButtonClicked = NoOpEditNameClick,
            onEditPhoneButtonClicked = NoOpEditPhoneClick,
            onEditEmailButtonClicked = NoOpEditEmailClick,
            editState = null,
            context = LocalContext.current,
        )
    }
