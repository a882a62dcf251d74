/*
 * Holds the state behind searching, reserving and cancelling trips, and turns form input into
 * request bodies sent through the shared repository. The two validation methods either write a
 * warning into a supplied message bar state or, when every check passes, run a success callback.
 * The home check also stores a TripsBody, which fetchTrips reads later. At construction the user
 * token is streamed into tokenState and is read by getCurrentTrip, fetchTrips and reserve when
 * they are called. Each network method sets its own RequestState flow to Loading and then to
 * Success or Error, so the UI observes one flow per request.
 */
package com.evdetro.android.viewmodels

import android.text.TextUtils
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdetro.android.data.body.reserve.ReserveBody
import com.evdetro.android.data.body.trips.TripsBody
import com.evdetro.android.data.repositories.SharedRepository
import com.evdetro.android.data.response.cancel_trip.CancelTripResponse
import com.evdetro.android.data.response.current_trip.CurrentTripResponse
import com.evdetro.android.data.response.reserve.ReserveResponse
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.data.response.trips.TripResult
import com.evdetro.android.data.response.trips.TripsResponse
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import com.evdetro.android.utils.RequestState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class SearchTripViewModel @Inject constructor(
    private val repository: SharedRepository
) : ViewModel() {

    /**
     * Attached to coroutines that do not catch their own failures. It only prints the stack trace,
     * so an uncaught exception ends that coroutine without updating any state flow.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /** وضعیت بدنه جستجوی سفر **/
    val tripsBodyState = MutableStateFlow(TripsBody(0, 0, "", false))

    /** وضعیت توکن کاربر **/
    val tokenState = MutableStateFlow("")

    /** وضعیت نام کاربر **/
    val nameState = mutableStateOf("")

    /** وضعیت شماره تلفن کاربر **/
    val phoneState = mutableStateOf("")

    /** وضعیت جنسیت کاربر **/
    val genderState = mutableStateOf<Chips>(Chips.Empty)

    /** تعداد مسافران **/
    val passengerCount = mutableIntStateOf(1)

    /** سفر انتخاب شده در صفحه نتایج **/
    val selectedTrip = mutableStateOf<TripResult?>(null)

    /** وضعیت شهر انتخاب شده **/
    val selectedRegionState = MutableStateFlow<RegionResult?>(null)

    /**
     * Runs once when the view model is created and keeps collecting, so each token the repository
     * emits replaces the previous one in tokenState.
     */
    init {
        viewModelScope.launch(IO + exceptionHandler) {
            // The empty catch swallows repository errors, leaving tokenState at its last value
            // instead of failing the coroutine.
            repository.getCurrentUser().catch { }.collect {
                tokenState.value = it
            }
        }
    }

    /** وضعیت سفر جاری کاربر **/
    val currentTripState = MutableStateFlow<RequestState<CurrentTripResponse>>(RequestState.Idle)

    /** وضعیت لغو سفر فعلی **/
    val cancelTripState = MutableStateFlow<RequestState<CancelTripResponse>>(RequestState.Idle)

    /** نتیجه جستجوی سفر **/
    val tripsState = MutableStateFlow<RequestState<TripsResponse>>(RequestState.Idle)

    /** نتیجه رزرو سفر **/
    val reserveState = MutableStateFlow<RequestState<ReserveResponse>?>(RequestState.Idle)

    /**
     * بررسی مقادیر درج شده در صفحه جزئیات کاربر
     * @param name نام کاربر
     * @param phone تلفن تماس کاربر
     * @param gender جنسیت کاربر
     * @param isAccepted تائیدیه قوانین اپلیکیشن
     * @param onSuccess اجرا در صورت معتبر بودن مقادیر
     * */
    fun checkDetailsContentValues(
        name: String,
        phone: String,
        gender: Chips,
        isAccepted: Boolean,
        messageBarState: MessageBarStateClass,
        onSuccess: () -> Unit
    ) {
        // Runs on the IO dispatcher, so onSuccess is invoked from that coroutine rather than from
        // the caller's thread.
        viewModelScope.launch(IO) {
            // Branches are tried top to bottom, and only the first failing check produces a
            // message. The assignment happens only on failure, because the else branch returns
            // before a value is produced.
            messageBarState.state.value = when {
                name.isEmpty() -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "نام و نام خانوادگی سرپرست نمی تواند خالی باشد.",
                    actionText = "باشه"
                )

                // This check precedes the empty check. An empty string is digits-only, so an empty
                // phone passes here and is caught by the next branch. For example, "09ab" stops
                // here while "" reaches the empty check.
                !TextUtils.isDigitsOnly(phone) -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "شماره موبایل نمی تواند شامل حروف باشد.",
                    actionText = "باشه"
                )

                phone.isEmpty() -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "شماره موبایل سرپرست نمی تواند خالی باشد.",
                    actionText = "باشه"
                )

                // The prefix is checked before length. For example, "1912345678" fails here even
                // though it is also too short.
                !phone.startsWith("09") -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "شماره موبایل باید با 09 شروع شود.",
                    actionText = "باشه"
                )

                // With the prefix already confirmed, "0912345678" (10 characters) fails here.
                // "091234567890" (12 characters) fails the next branch. Only exactly 11 digits
                // starting with 09 pass both.
                phone.length < 11 -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "شماره موبایل باید 11 رقم باشد.",
                    actionText = "باشه"
                )

                phone.length > 11 -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "شماره موبایل باید 11 رقم باشد.",
                    actionText = "باشه"
                )

                gender == Chips.Empty -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "لطفا جنسیت را انتخاب نمایید.",
                    actionText = "باشه"
                )

                !isAccepted -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "پذیرش قوانین و مقررات الزامی می باشد",
                    actionText = "باشه"
                )

                else -> {
                    // Reached only when every earlier branch was false.
                    onSuccess()
                    // Leaving the launch skips the assignment, so the message bar keeps its
                    // previous state on success.
                    return@launch
                }
            }
        }
    }


    /**
     * بررسی مقادیر درج شده در صفحه اصلی اپلیکیشن
     * @param origin شهر مبدا
     * @param destination شهر مقصد
     * @param date تاریخ سفر
     * @param chips انتخاب نوع مرکب
     * @param onSuccess اجرا در صورت معتبر بودن مقادیر
     * */
    fun checkHomeContentValidation(
        origin: RegionResult?,
        destination: RegionResult?,
        date: String?,
        chips: Chips,
        messageBarState: MessageBarStateClass,
        onSuccess: () -> Unit
    ) {
        // Uses the view model scope's default dispatcher, unlike the details check.
        viewModelScope.launch {
            messageBarState.state.value = when {

                origin == null -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "مبدا حرکت نمی تواند خالی باشد."
                )

                destination == null -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "مقصد حرکت نمی تواند خالی باشد."
                )

                date == null -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "تاریخ حرکت نمی تواند خالی باشد."
                )

                chips == Chips.Empty -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "لطفا یکی از موارد (مسافر) یا (وسیله نقلیه) را انتخاب نمایید."
                )

                // By this point origin, destination and date are all non-null, which lets their
                // ids and the date be used directly. The regions are compared with equals, and
                // equal ones fall through to the else warning.
                destination != origin -> {
                    // Retries until the compare-and-set succeeds. The new body does not depend on
                    // the old value, so the loop simply replaces whatever is stored. isDriver is
                    // true only when the chip is Chips.Vehicle.
                    do {
                        val currentValue = tripsBodyState.value
                    } while (
                        !tripsBodyState.compareAndSet(
                            currentValue,
                            TripsBody(
                                origin = origin.id,
                                destination = destination.id,
                                date = date,
                                isDriver = chips is Chips.Vehicle
                            )
                        )
                    )
                    // Called after the body is stored, so a fetchTrips triggered from this
                    // callback sends the new search criteria.
                    onSuccess()
                    return@launch
                }

                else -> MessageBarState(
                    messageBarType = MessageBarType.Warning,
                    message = "مبدا و مقصد نمی تواند یکی باشد."
                )
            }
        }
    }

    /** خالی کردن مقادیر صفحه جزئیات **/
    fun clearDetailsContent() {
        // Restores every details field to its initial value, including a passenger count of 1.
        viewModelScope.launch {
            nameState.value = ""
            phoneState.value = ""
            genderState.value = Chips.Empty
            passengerCount.intValue = 1
        }
    }

    /** پاکسازی نتیجه رزرو قبلی **/
    fun clearReserveResponse() {
        // Returning to Idle lets observers tell a fresh screen apart from a finished reservation.
        viewModelScope.launch {
            reserveState.value = RequestState.Idle
        }
    }

    /** پاکسازی توکن کاربر**/
    fun clearToken() = viewModelScope.launch(IO + exceptionHandler) { repository.clearToken() }

    /** دریافت سفر جاری کاربر **/
    fun getCurrentTrip() {
        // The token is read before launching, so a call made before the init collector delivers a
        // token uses whatever tokenState held at that moment.
        val token = tokenState.value
        viewModelScope.launch(IO + exceptionHandler) {
            // Loading is set before the request, so any earlier Success or Error is replaced while
            // the call is in flight.
            currentTripState.value = RequestState.Loading
            repository.getCurrentTrip(token = token)
                .catch { e ->
                    currentTripState.value = RequestState.Error(e)
                }.collect {
                    currentTripState.value = RequestState.Success(it)
                }
        }
    }

    /** درخواست برای فراخوانی API جستجوی سفر **/
    fun fetchTrips() {
        // Token and body are both captured at call time. Later changes to either flow do not
        // affect this request.
        val token = tokenState.value
        val tripsBody = tripsBodyState.value
        viewModelScope.launch(IO + exceptionHandler) {
            tripsState.value = RequestState.Loading
            repository.getTrips(token = token, tripsBody = tripsBody)
                .catch { e ->
                    tripsState.value = RequestState.Error(e)
                }.collect { response ->
                    tripsState.value = RequestState.Success(response)
                }
        }
    }

    /** فراخوانی API رزرو سفر **/
    fun reserve(body: ReserveBody) {
        val token = tokenState.value
        // Uses the IO dispatcher without the exception handler. Failures from the repository flow
        // are still turned into RequestState.Error by the catch below.
        viewModelScope.launch(IO) {
            // Loading replaces any previous result, including one that clearReserveResponse would
            // otherwise reset.
            reserveState.value = RequestState.Loading
            repository.reserve(
                token = token,
                reserveBody = body
            ).catch { e ->
                reserveState.value = RequestState.Error(e)
            }.collect { response ->
                reserveState.value = RequestState.Success(response)
            }
        }
    }


    /**
     * Takes the token as a parameter instead of reading tokenState, and runs on the view model
     * scope's default dispatcher.
     */
    fun cancelTrip(token: String) {
        viewModelScope.launch {
            cancelTripState.value = RequestState.Loading
            repository.cancelTrip(token = token)
                .catch { e ->
                    cancelTripState.value = RequestState.Error(e)
                }.collect {
                    // Each emission from the repository flow overwrites the state, so observers
                    // see only the latest cancel response.
                    cancelTripState.value = RequestState.Success(it)
                }
        }
    }

}
