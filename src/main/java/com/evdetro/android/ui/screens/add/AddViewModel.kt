/*
 * Holds the add-trip form as Compose state, checks a submitted form in a fixed order and, when
 * every check passes, sends the trip to SharedRepository and reports the outcome through
 * tripState. On creation it starts collecting the current user into a private token. addTrip reads
 * that token when a request starts, so a submit before the first emission sends whatever the token
 * holds at that moment, including its initial value. checkAddContentValues either calls addTrip
 * and returns, or writes exactly one warning into the caller's message bar. clearAddTripResponse
 * resets tripState, and clearToken clears the stored token.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdetro.android.data.body.add_trip.AddTripBody
import com.evdetro.android.data.repositories.SharedRepository
import com.evdetro.android.data.response.add_trip.AddTripResponse
import com.evdetro.android.utils.AddContent
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

@HiltViewModel
class AddViewModel @Inject constructor(
    val sharedRepository: SharedRepository
) : ViewModel() {
    /**
     * Shared by the coroutines launched on IO here, so an uncaught exception from them is printed
     * rather than passed to the thread's default handler.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }
    /**
     * Filled from getCurrentUser and read only by addTrip when a request starts.
     */
    private val token = MutableStateFlow("")
    /**
     * Form fields kept as Compose state so the screen recomposes on change; passengerCount and
     * notes are read directly when the request body is built, while plate, vehicleType and cost
     * reach the check as parameters instead.
     */
    val passengerCount = mutableIntStateOf(1)
    val notes = mutableStateOf("")
    val chips: MutableState<Chips> = mutableStateOf(Chips.Empty)
    val plate = mutableStateOf("")
    val vehicleType = mutableStateOf("")
    val cost = mutableStateOf("")

    /**
     * Idle until a submit; addTrip moves it to Loading, then to Success for each emitted response
     * or to Error once the flow fails; clearAddTripResponse puts it back to Idle.
     */
    val tripState: MutableStateFlow<RequestState<AddTripResponse>> =
        MutableStateFlow(RequestState.Idle)

    init {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // The empty catch ends collection quietly if the user flow throws, leaving the token
            // at its last collected value.
            sharedRepository.getCurrentUser().catch {}.collect { token.value = it }
        }
    }

    /**
     * Takes the view model as a parameter and reaches all state through it; the token is read once
     * before launching, so a token that arrives while the request runs is not used for it.
     */
    private fun addTrip(viewModel: AddViewModel, addTripBody: AddTripBody) {
        val token = viewModel.token.value
        viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.exceptionHandler) {
            // Set before the repository call so the screen can show progress for the whole
            // request.
            viewModel.tripState.value = RequestState.Loading
            // A flow that completes without emitting and without failing leaves the state at
            // Loading.
            viewModel.sharedRepository.addTrip(token, addTripBody).catch {
                viewModel.tripState.value = RequestState.Error(it)
            }.collect {
                // Each emission replaces the state, so the last response emitted is the one kept.
                viewModel.tripState.value = RequestState.Success(it)
            }
        }
    }

    /**
     * Checks run in order: origin, destination, date, time, then trip type; for Driver also plate,
     * vehicle type and cost; finally the terms flag. The first failed check picks the warning, so
     * a form missing both origin and date reports only origin.
     */
    fun checkAddContentValues(
        addContentValues: AddContent,
        messageBarState: MessageBarStateClass,
        selectedTripType: Chips,
        plate: String,
        vehicleType: String,
        cost: String,
        termsAccepted: Boolean
    ) {
        viewModelScope.launch {
            // Plate: two digits, a Persian letter, three digits, two-digit region code
            val plateRegex =
                Regex("^([0-9]{2})([\u067e\u0686\u062c\u062d\u062e\u0647\u0639\u063a\u0641\u0642\u062b\u0635\u0636\u0634\u0633\u06cc\u0628\u0644\u0627\u062a\u0646\u0645\u06a9\u06af\u0648\u0626\u062f\u0630\u0631\u0632\u0637\u0638\u0698\u0624\u0625\u0623\u0621\u064b\u064c])([0-9]{3})([0-9]{2})$")
            // Left unassigned here; every branch that does not return assigns it, and the compiler
            // enforces that before the final write.
            var messageBar: MessageBarState

            if (addContentValues.origin == null) {
                messageBar = MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "مبدا حرکت نمی تواند خالی باشد."
                )
            } else if (addContentValues.destination == null) {
                messageBar = MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "مقصد حرکت نمی تواند خالی باشد."
                )
            } else if (addContentValues.date == null) {
                messageBar = MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "تاریخ حرکت نمی تواند خالی باشد."
                )
            } else if (addContentValues.time == null) {
                messageBar = MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "ساعت حرکت نمی تواند خالی باشد."
                )
            } else {
                // Chips.Empty means no trip type was picked and leads to the warning at the end of
                // this block.
                if (selectedTripType != Chips.Empty) {
                    // Computed once and passed into the request body to tell driver trips from
                    // other trip types.
                    val isDriver = selectedTripType is Chips.Driver
                    when (selectedTripType) {
                        // Only this branch checks plate, vehicle type and cost; any other
                        // non-empty chip goes straight to the terms check and sends those three
                        // values as given.
                        Chips.Driver -> {
                            if (plate.isEmpty()) {
                                messageBar = MessageBarState(
                                    messageBarType = MessageBarType.Warning,
                                    message = "پلاک خودرو نمی تواند خالی باشد."
                                )
                            }
                            else if (plate.length != 8) {
                                // Two digits, one letter, three digits and two digits make 8
                                // characters, the only length the regex accepts, so a wrong-length
                                // entry gets this message before the format check.
                                messageBar = MessageBarState(
                                    messageBarType = MessageBarType.Warning,
                                    message = "پلاک خودرو باید 8 رقم باشد."
                                )
                            } else if (!plate.matches(plateRegex)) {
                                messageBar = MessageBarState(
                                    messageBarType = MessageBarType.Warning,
                                    message = "فرمت پلاک خودرو اشتباه است."
                                )
                            } else if (vehicleType.isEmpty()) {
                                messageBar = MessageBarState(
                                    messageBarType = MessageBarType.Warning,
                                    message = "نوع خودرو نمی تواند خالی باشد.",
                                )
                            } else if (cost.isEmpty()) {
                                messageBar = MessageBarState(
                                    messageBarType = MessageBarType.Warning,
                                    message = "هزینه سفر نمی تواند خالی باشد.",
                                )
                            } else {
                                if (termsAccepted) {
                                    addTrip(
                                        viewModel = this@AddViewModel,
                                        AddTripBody(
                                            origin = addContentValues.origin!!.id,
                                            destination = addContentValues.destination!!.id,
                                            date = addContentValues.date!!,
                                            time = "${addContentValues.time!!.hour}:${addContentValues.time!!.minute}",
                                            passengerCapacity = passengerCount.intValue,
                                            description = notes.value,
                                            isDriver = isDriver,
                                            carPlate = plate,
                                            carModel = vehicleType,
                                            tripPrice = cost
                                        )
                                    )
                                    // Returning skips the message-bar write at the end, so a
                                    // submit that reaches the request leaves the bar unchanged.
                                    return@launch
                                }
                                // Reached only when every driver field passed but the terms flag
                                // is false.
                                messageBar = MessageBarState(
                                    messageBarType = MessageBarType.Warning,
                                    message = "پذیرش قوانین و مقررات الزامی می باشد",
                                )
                            }
                        }

                        else -> {
                            // Same body as the driver branch, built without the plate, vehicle
                            // type and cost checks.
                            if (termsAccepted) {
                                addTrip(
                                    viewModel = this@AddViewModel,
                                    AddTripBody(
                                        origin = addContentValues.origin!!.id,
                                        destination = addContentValues.destination!!.id,
                                        date = addContentValues.date!!,
                                        time = "${addContentValues.time!!.hour}:${addContentValues.time!!.minute}",
                                        passengerCapacity = passengerCount.intValue,
                                        description = notes.value,
                                        isDriver = isDriver,
                                        carPlate = plate,
                                        carModel = vehicleType,
                                        tripPrice = cost
                                    )
                                )
                                return@launch
                            } else messageBar = MessageBarState(
                                messageBarType = MessageBarType.Warning,
                                message = "پذیرش قوانین و مقررات الزامی می باشد"
                            )
                        }
                    }
                } else messageBar = MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "لطفا یکی از گزینه های (راننده هستم) یا (مسافر هستم) را انتخاب نمایید"
                )
            }
            // The single write of the chosen warning into state owned by the caller's
            // MessageBarStateClass.
            messageBarState.state.value = messageBar
        }
    }

    fun clearAddTripResponse() {
        viewModelScope.launch {
            // Idle tells the screen that no result is pending, so one already handled is not shown
            // again.
            tripState.value = RequestState.Idle
        }
    }

    fun clearToken() {
        // NonCancellable: the screen navigates to login right after, which clears this view model,
        // and the token must still be cleared.
        viewModelScope.launch(NonCancellable) {
            // The repository decides how the token is cleared; this coroutine only keeps the call
            // from being cancelled with the scope.
            sharedRepository.clearToken()
        }
    }

}
