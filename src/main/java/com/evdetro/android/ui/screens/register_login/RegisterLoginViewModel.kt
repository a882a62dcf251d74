/*
 * Holds the state for a phone-code login and sign-up flow. sendCode, verifyCode and signup each
 * run a repository flow on the IO dispatcher and publish Loading, then Success or Error, into
 * their own RequestState flow, which the screen observes. signup reads its token from
 * signupTokenState, so that value must be set before it is called. init mirrors the stored token
 * into tokenState, and startTimer counts down into timerSeconds.
 */
package com.evdetro.android.ui.screens.register_login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdetro.android.data.body.register.RegisterBody
import com.evdetro.android.data.repositories.SharedRepository
import com.evdetro.android.data.response.register.RegisterResponse
import com.evdetro.android.data.response.send_code.SendCodeResponse
import com.evdetro.android.data.response.verify_code.VerifyCodeResponse
import com.evdetro.android.utils.RequestState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterLoginViewModel @Inject constructor(
    private val repository: SharedRepository,
) : ViewModel() {

    /**
     * Exceptions that escape the catch operators, such as one thrown by a repository call before
     * its flow is returned, are printed here instead of crashing the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }
    /**
     * Kept so that startTimer can cancel a running countdown before it starts another.
     */
    var timerJob: Job? = null

    /**
     * Holds an empty string until the repository's flow gives its first value.
     */
    val tokenState = MutableStateFlow("")

    val smsCodeState = mutableStateOf("")
    val signupTokenState = mutableStateOf("")

    val sendCodeState = MutableStateFlow<RequestState<SendCodeResponse>>(RequestState.Idle)
    val verifyCodeState = MutableStateFlow<RequestState<VerifyCodeResponse>>(RequestState.Idle)
    val signupState = MutableStateFlow<RequestState<RegisterResponse>>(RequestState.Idle)
    val timerSeconds = MutableStateFlow(0L)

    init {
       // Collects for as long as the view model lives; the job ends when viewModelScope is
       // cancelled.
       viewModelScope.launch(Dispatchers.IO) {
           repository.getCurrentUser().collect { tokenState.emit(it) }
       }
    }

    fun saveToken(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveToken(token)
        }
    }

    fun signup(
        viewModel: RegisterLoginViewModel,
        registerBody: RegisterBody,
    ) {
        // The token is read once, before launching, so a later change to signupTokenState does not
        // affect a request already started.
        val signupToken = viewModel.signupTokenState.value
        viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.exceptionHandler) {
            viewModel.signupState.emit(RequestState.Loading)

            viewModel.repository.signup(signupToken, registerBody)
                .catch { viewModel.signupState.emit(RequestState.Error(it)) }
                .collect { response -> viewModel.signupState.emit(RequestState.Success(response)) }
        }
    }

    /**
     * Clears the send and verify results once the login screen has acted on them, so that coming
     * back to it (after logging out, or back from sign-up) does not act on them again.
     */
    fun resetLoginStates() {
        sendCodeState.value = RequestState.Idle
        verifyCodeState.value = RequestState.Idle
    }

    /**
     * Signs up with the token that verifyCode kept in signupTokenState.
     */
    fun signup(registerBody: RegisterBody) = signup(this, registerBody)

    fun sendCode(phone: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            sendCodeState.emit(RequestState.Loading)

            repository.sendCode(phone)
                .catch { sendCodeState.emit(RequestState.Error(it)) }
                .collect { response -> sendCodeState.emit(RequestState.Success(response)) }
        }
    }

    fun verifyCode(phone: String, code: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            verifyCodeState.emit(RequestState.Loading)

            repository.verifyCode(phone, code)
                .catch { verifyCodeState.emit(RequestState.Error(it)) }
                .collect { response -> verifyCodeState.emit(RequestState.Success(response)) }
        }
    }

    fun startTimer(duration: Long) {
        // Cancelling first keeps a single countdown writing to timerSeconds.
        timerJob?.cancel()
        // For a duration of 3, this emits 3 at once and then 2, 1 and 0, each after a one-second
        // delay, so 0 arrives after three seconds. The conflated buffer hands a slow collector
        // only the latest value.
        timerJob = viewModelScope.launch(Dispatchers.IO) {
            (duration - 1L downTo 0L)
                .asFlow()
                .onEach { delay(1000L) }
                .onStart { emit(duration) }
                .buffer(Channel.CONFLATED)
                .collect { timerSeconds.emit(it) }
        }
    }

}
