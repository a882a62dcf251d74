/*
 * Confirm action that hides the dialog, then builds a reservation body from the selected trip and
 * the passenger fields held in the view model and passes it to reserve. The dialog is hidden
 * before any field is read, so it closes even if building the body fails.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.MutableState
import com.evdetro.android.data.body.reserve.ReserveBody
import com.evdetro.android.utils.Chips
import com.evdetro.android.viewmodels.SearchTripViewModel

class SubmitReserveAction(
    private val searchTripViewModel: SearchTripViewModel,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDialog.value = false
        // Throws a NullPointerException when no trip is selected. By that point the dialog is
        // already hidden.
        val tripId = searchTripViewModel.selectedTrip.value!!.id
        val passengerName = searchTripViewModel.nameState.value
        val passengerPhone = searchTripViewModel.phoneState.value
        // Only Chips.Man maps to "male". Any other chip value, including null, maps to "female".
        val gender = if (searchTripViewModel.genderState.value is Chips.Man) "male" else "female"
        val seatCount = searchTripViewModel.passengerCount.intValue
        searchTripViewModel.reserve(ReserveBody(tripId, seatCount, passengerName, passengerPhone, gender))
    }
}
