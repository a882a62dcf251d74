/*
 * Submit callback: it clears focus and hides the soft keyboard. It then hands the shared add
 * content, the form fields currently held in the view model and the rules flag to
 * checkAddContentValues, together with messageBarState.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.viewmodels.SharedViewModel

class SubmitTripAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: AddViewModel,
    private val sharedViewModel: SharedViewModel,
    private val messageBarState: MessageBarStateClass,
    private val rulesAccepted: MutableState<Boolean>
    ): () -> Unit {
    override operator fun invoke() {
        // force is false, so a focused element that refuses to give up focus keeps it.
        focusManager.clearFocus(false)
        // When the controller is null, no keyboard is hidden and submission still goes ahead.
        keyboardController?.hide()
        // rulesAccepted is read when invoked, so the check gets that moment's value rather than the
        // state object.
        viewModel.checkAddContentValues(
            sharedViewModel.addContent.value,
            messageBarState,
            viewModel.chips.value,
            viewModel.plate.value,
            viewModel.vehicleType.value,
            viewModel.cost.value,
            rulesAccepted.value
        )
    }
}
