/*
 * Branches on the request state the caller supplies. Idle and Loading only set isLoading. Success
 * dispatches on the exact message code string returned in the response. Error hands the cause to
 * HandleErrorsMessage. Results reach the user through messageBarState, except TOKEN_INVALID, which
 * shows a toast and navigates away.
 */
package com.evdetro.android.ui.screens.add

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.evdetro.android.data.response.add_trip.AddTripResponse
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SharedViewModel
import com.yagmurerdogan.toasticlib.Toastic

// Reacts to the add-trip request: toggles loading, shows the server's result and resets the form on success.
fun handleAddScreenState(
    addTrip: RequestState<AddTripResponse>,
    viewModel: AddViewModel,
    sharedViewModel: SharedViewModel,
    messageBarState: MessageBarStateClass,
    context: Context,
    navController: NavController,
    isLoading: MutableState<Boolean>,
    rulesAccepted: MutableState<Boolean>
){
    // Each branch below sets isLoading, so the flag follows the latest state handled here.
    if(addTrip is RequestState.Idle){
        isLoading.value = false
    } else if (addTrip is RequestState.Loading){
        isLoading.value = true
    } else if (addTrip is RequestState.Success) {
        // The whole response is logged under the tag Kotlin before its message code is checked.
        Log.d("Kotlin", addTrip.data.toString())
        isLoading.value = false
        // Codes are compared as exact, case-sensitive strings. A code not listed here changes
        // nothing beyond isLoading, and no message is shown.
        if(addTrip.data.message == "SUCCESS") {
            // Only a SUCCESS result resets rulesAccepted and the form; on other messages the user's
            // input is kept so it can be corrected.
            rulesAccepted.value = false
            viewModel.clearAddTripResponse()
            sharedViewModel.resetAddScreenData()
            viewModel.notes.value = ""
            viewModel.chips.value = Chips.Empty
            viewModel.plate.value = ""
            viewModel.vehicleType.value = ""
            viewModel.cost.value = ""
            val messageBarContent = MessageBarState(MessageBarType.Success, "سفر شما با موفقیت افزوده شد.")
            messageBarState.state.value = messageBarContent
        } else if (addTrip.data.message == "TIME_EXPIRED") {
            val messageBarContent = MessageBarState(MessageBarType.Warning, "ساعت انتخاب شده معتبر نمی باشد.")
            messageBarState.state.value = messageBarContent
        } else if (addTrip.data.message == "TIME_UNACCEPTABLE") {
            val messageBarContent = MessageBarState(MessageBarType.Warning, "ساعت انتخاب شده معتبر نمی باشد.")
            messageBarState.state.value = messageBarContent
        } else if (addTrip.data.message == "DESCRIPTION_LENGTH_INVALID") {
            val messageBarContent = MessageBarState(MessageBarType.Warning, "توضیحات بیشتر از 1000 کاراکتر می باشد.")
            messageBarState.state.value = messageBarContent
        } else if (addTrip.data.message == "REGIONS_NOT_BE_SAME") {
            val messageBarContent = MessageBarState(MessageBarType.Warning, "مبدا و مقصد نمی تواند یکی باشد.")
            messageBarState.state.value = messageBarContent
        } else if (addTrip.data.message == "TOKEN_INVALID") {
            // An invalid token shows a short error toast, clears the stored token and the add-trip
            // response, then sends the user to register_login_screen.
            Toastic.toastic(context = context, message = "لطفا دوباره وارد حساب کاربری خود شوید.", duration = Toastic.LENGTH_SHORT, type = Toastic.ERROR).show()
            viewModel.clearToken()
            viewModel.clearAddTripResponse()
            // MainScreenNavOptions removes main_screen, and everything above it, from the back
            // stack as part of this navigation.
            navController.navigate("register_login_screen", MainScreenNavOptions)
        } else if (addTrip.data.message == "UNEXPECTED_ERROR") {
            // This is the only server code shown with the Error bar type; the others use Success
            // or Warning.
            val messageBarContent = MessageBarState(MessageBarType.Error,"خطای غیر منتظره از سمت سرور.")
            messageBarState.state.value = messageBarContent
        }
    } else if (addTrip is RequestState.Error) {
        // The cause is logged, and the text shown is chosen by HandleErrorsMessage from that
        // cause.
        Log.d("Kotlin", addTrip.cause.toString())
        isLoading.value = false
        HandleErrorsMessage.showErrorMessage(addTrip.cause, messageBarState)
    }
}
