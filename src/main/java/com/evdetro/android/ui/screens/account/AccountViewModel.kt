/*
 * Holds the account screen's state and runs its network calls. Each request method launches a
 * coroutine on the IO dispatcher and sets its own RequestState flow to Loading. It then awaits the
 * stored token from the repository and collects the repository's flow into Success or Error. The
 * token is also collected into tokenFlow from construction onward, and each request refreshes that
 * value before using it. Failures that escape these coroutines go to the shared handler, which
 * only prints the stack trace.
 */
package com.evdetro.android.ui.screens.account

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evdetro.android.data.body.profile.EditProfileBody
import com.evdetro.android.data.repositories.SharedRepository
import com.evdetro.android.data.response.active_passengers.ActivePassengersResponse
import com.evdetro.android.data.response.profile.ProfileResponse
import com.evdetro.android.utils.RequestState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val repository: SharedRepository
) : ViewModel() {


    /**
     * Receives exceptions not caught inside the launched coroutines, such as a failure of
     * getCurrentUser().first(). When that happens, the request state set just before stays
     * Loading.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Starts empty. It is filled by the collector in init and overwritten at the start of every
     * request.
     */
    val tokenFlow: MutableStateFlow<String> = MutableStateFlow("")

    // The profile the account screen shows; snapshot state, so the screen redraws when it arrives.
    var name by mutableStateOf("")
    var phone by mutableStateOf("")
    var email by mutableStateOf<String?>(null)
    var invitedCode by mutableStateOf("")

    init {
        // Keeps collecting for the view model's lifetime, so later token changes are mirrored into
        // tokenFlow as well.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            repository.getCurrentUser()
                .catch {
                    // Errors while reading the token are ignored.
                }
                .collect {
                    tokenFlow.value = it
                }
        }

    }


    /**
     * Written only by initTimer and holds the latest countdown value.
     */
    val elapsedSeconds: MutableStateFlow<Long> = MutableStateFlow(0L)

    /**
     * Emits seconds at once, then seconds-1 down to 0, each after a one-second delay. For example,
     * 3 gives 3 immediately, then 2, 1 and 0 over about three seconds. The conflated buffer keeps
     * only the newest value if the collector lags.
     */
    private fun initTimer(seconds: Long) {
        viewModelScope.launch {
            (seconds - 1)
                .downTo(0L)
                .asFlow()
                .onEach { delay(1000L) }
                .onStart { emit(seconds) }
                .buffer(Channel.CONFLATED)
                .collect { elapsedSeconds.value = it }
        }
    }

    /**
     * Each request flow starts Idle and moves to Loading, then Success or Error, per call.
     */
    val profileRequest: MutableStateFlow<RequestState<ProfileResponse>> =
        MutableStateFlow(RequestState.Idle)

    val editProfileRequest: MutableStateFlow<RequestState<ProfileResponse>> =
        MutableStateFlow(RequestState.Idle)

    val passengersRequest: MutableStateFlow<RequestState<ActivePassengersResponse>> =
        MutableStateFlow(RequestState.Idle)

    /**
     * Sends the edited profile with the current token. The outcome lands in editProfileRequest.
     */
    fun editProfile(body: EditProfileBody) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            editProfileRequest.value = RequestState.Loading
            // The stored token is awaited, so a call made before the first emission still sends it.
            tokenFlow.value = repository.getCurrentUser().first()
            val token = tokenFlow.value
            repository.editProfile(token, body)
                .catch { editProfileRequest.value = RequestState.Error(it) }
                .collect { editProfileRequest.value = RequestState.Success(it) }
        }
    }

    fun getPassengers() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            passengersRequest.value = RequestState.Loading
            tokenFlow.value = repository.getCurrentUser().first()
            val token = tokenFlow.value
            repository.getPassengers(token)
                .catch { passengersRequest.value = RequestState.Error(it) }
                .collect {
                    // An exception thrown while publishing the result becomes Error here instead
                    // of reaching the exception handler.
                    try {

                        passengersRequest.value = RequestState.Success(it)
                    } catch (e: Exception) {
                        passengersRequest.value = RequestState.Error(e)
                    }
                }
        }
    }


    fun getProfile() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            profileRequest.value = RequestState.Loading
            tokenFlow.value = repository.getCurrentUser().first()
            val token = tokenFlow.value
            repository.getProfile(token)
                .catch { profileRequest.value = RequestState.Error(it) }
                .collect { profileRequest.value = RequestState.Success(it) }
        }
    }

    /**
     * Returns the edit state to Idle, so the last Success or Error is no longer reported until
     * editProfile runs again.
     */
    fun clearEditProfileResponse() {
        viewModelScope.launch {
            editProfileRequest.value = RequestState.Idle
        }
    }

    fun clearToken() {
        // NonCancellable: the screen navigates away right after, which clears this view model, and
        // the token must still be cleared.
        viewModelScope.launch(NonCancellable) {
            repository.clearToken()
        }
    }


}
