package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.viewmodels.SearchTripViewModel

/**
 * The keyboard controller may be null, in which case the keyboard step is skipped.
 */
class SubmitDetailsAction (
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SearchTripViewModel,
    private val messageBarState: MessageBarStateClass,
    private val isEnabled: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With force set to false, a focused node that holds on to focus may keep it.
        focusManager.clearFocus(false)
        keyboardController?.hide()
        // These casts throw if a state holds null or another type. The dialog opens only if the
        // check calls the SetVisibleTrue action.
        viewModel.checkDetailsContentValues(
            name = viewModel.nameState.value as String,
            phone = viewModel.phoneState.value as String,
            gender = viewModel.genderState.value as Chips,
            isAccepted = isEnabled.value,
            messageBarState = messageBarState,
            onSuccess = SetVisibleTrue(showDialog)
        )
    }
}
