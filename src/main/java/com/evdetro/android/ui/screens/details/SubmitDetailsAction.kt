/*
 * Builds the submit action for the details form. Running it drops focus, hides the soft keyboard
 * when a controller exists, and passes the current name, phone, gender and rules-accepted values
 * to the view model's check together with the message bar. The check receives a SetVisibleTrue
 * over showDialog as its success callback. The values are read when the action runs, not when it
 * is built.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.viewmodels.SearchTripViewModel

class SubmitDetailsAction (
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SearchTripViewModel,
    private val messageBarState: MessageBarStateClass,
    private val rulesAccepted: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Passing false does not force the clear, so a field that has captured focus keeps it.
        focusManager.clearFocus(false)
        // The controller may be null, in which case no keyboard is hidden.
        keyboardController?.hide()
        // The dialog opens only if the check calls the SetVisibleTrue action.
        viewModel.checkDetailsContentValues(
            name = viewModel.nameState.value,
            phone = viewModel.phoneState.value,
            gender = viewModel.genderState.value,
            isAccepted = rulesAccepted.value,
            messageBarState = messageBarState,
            onSuccess = SetVisibleTrue(showDialog)
        )
    }
}
