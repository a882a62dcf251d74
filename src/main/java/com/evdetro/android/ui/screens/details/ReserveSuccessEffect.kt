/*
 * Suspending effect run after a reservation succeeds. It clears the details and home content held
 * by the view models and resets the rules-accepted state to false. It then posts a success
 * message, waits two seconds and pops two back stack entries. The clearing happens before the
 * wait, so the content is already empty while the message is shown.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReserveSuccessEffect(
    private val searchTripViewModel: SearchTripViewModel,
    private val sharedViewModel: SharedViewModel,
    private val messageBarState: MessageBarStateClass,
    private val navController: NavController,
    private val rulesAccepted: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        searchTripViewModel.clearDetailsContent()
        sharedViewModel.clearHomeContentValue()
        rulesAccepted.value = false
        messageBarState.state.value = MessageBarState(
            MessageBarType.Success,
            "\u0633\u0641\u0631 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0631\u0632\u0631\u0648 \u0634\u062f."
        )
        // The two-second delay keeps the success message visible before leaving. If the coroutine
        // is cancelled during the delay, the pops below do not run.
        delay(2000L)
        // Two pops remove the current entry and the one beneath it. When the stack has nothing to
        // pop, popBackStack returns false and leaves it as it is.
        navController.popBackStack()
        navController.popBackStack()
    }
}
