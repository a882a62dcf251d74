/*
 * Turns the state of a reservation request into side effects on the details screen. The Idle and
 * Loading states only set the loading flag. Success and Error both clear the stored reserve
 * response and the loading flag. A Success is then routed by its message code to one of three
 * outcomes: a message bar warning or error, a coroutine launched with ReserveSuccessEffect, or a
 * toast, token clearing and navigation to login. An Error is passed with the message bar to
 * HandleErrorsMessage.
 */
package com.evdetro.android.ui.screens.details

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.evdetro.android.data.response.reserve.ReserveResponse
import com.evdetro.android.utils.HandleErrorsMessage
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel
import com.yagmurerdogan.toasticlib.Toastic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This is not a composable and keeps no state of its own. Each call acts on the given state again,
 * so the caller decides how often it runs. Every parameter except requestState is something it
 * writes to or calls.
 */
fun DetailsScreenResultEffect(
    requestState: RequestState<ReserveResponse>,
    searchViewModel: SearchTripViewModel,
    scope: CoroutineScope,
    messageBarState: MessageBarStateClass,
    context: Context,
    navController: NavController,
    isLoading: MutableState<Boolean>,
    sharedViewModel: SharedViewModel,
    rulesAccepted: MutableState<Boolean>
) {
    when (requestState) {
        is RequestState.Idle -> {
            isLoading.value = false
        }
        is RequestState.Loading -> {
            isLoading.value = true
        }
        is RequestState.Success -> {
            Log.d("Kotlin", requestState.data.toString())
            // The stored response is cleared before branching, in both the Success and Error
            // cases, so each finished request resets it the same way.
            searchViewModel.clearReserveResponse()
            isLoading.value = false
            // A message code with no branch below does nothing further, so the user sees no
            // message and only the loading flag is cleared.
            when (requestState.data.message) {
                "OUT_OF_CAPACITY" -> {
                    messageBarState.state.value = MessageBarState(
                        MessageBarType.Warning,
                        "تعداد مسافر انتخاب شده بیشتر از ظرفیت سفر است."
                    )
                }

                "ILLEGAL_RESERVATION" -> {
                    messageBarState.state.value = MessageBarState(MessageBarType.Warning, "رزرو غیر مجاز.")
                }

                "CAPACITY_NOT_ALLOWED" -> {
                    // This shows the same warning text as OUT_OF_CAPACITY.
                    messageBarState.state.value = MessageBarState(
                        MessageBarType.Warning,
                        "تعداد مسافر انتخاب شده بیشتر از ظرفیت سفر است."
                    )
                }
                "SUCCESS" -> {
                    // ReserveSuccessEffect is passed as the coroutine block, so it runs inside
                    // scope after this call returns, not during it.
                    scope.launch(
                        block = ReserveSuccessEffect(
                            searchViewModel,
                            sharedViewModel,
                            messageBarState,
                            navController,
                            rulesAccepted
                        )
                    )
                }
                "FULL_CAPACITY" -> {
                    messageBarState.state.value = MessageBarState(
                        MessageBarType.Warning,
                        "ظرفیت مسافر تکمیل گردیده است."
                    )
                }
                "TOKEN_INVALID" -> {
                    Toastic.toastic(context = context, message = "نشست شما به پایان رسیده است، دوباره وارد شوید", duration = Toastic.LENGTH_SHORT, type = Toastic.ERROR).show()
                    searchViewModel.clearToken()
                    // Clear the back stack before returning to login
                    navController.navigate("register_login_screen") {
                        // popUpTo(0) pops every destination off the back stack, so pressing back
                        // on the login screen cannot reopen this one.
                        popUpTo(0)
                    }
                }
                "UNEXPECTED_ERROR" -> {
                    messageBarState.state.value = MessageBarState(
                        MessageBarType.Error,
                        "خطای غیر منتظره از سمت سرور."
                    )
                }
            }
        }
        is RequestState.Error -> {
            searchViewModel.clearReserveResponse()
            isLoading.value = false
            // cause.message may be null, and toString then logs the text null instead of failing.
            Log.d("Kotlin", requestState.cause.message.toString())
            HandleErrorsMessage.showErrorMessage(
                error = requestState.cause,
                messageBarState = messageBarState
            )
        }
    }
}
