/*
 * Supplies the splash screen with three request states backed by SharedRepository. Construction
 * starts collecting the onboarding and current-user flows, mapping each emission to Success and an
 * upstream failure to Error. The version request starts only when the screen calls getLastVersion.
 * destinationRoute is written by the screen, not here.
 */
package com.evdetro.android.ui.screens.splash

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evdetro.android.data.repositories.SharedRepository
import com.evdetro.android.data.response.version.VersionResponse
import com.evdetro.android.utils.RequestState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val repository: SharedRepository
) : ViewModel() {

    /**
     * Starts empty until the screen sets it from the onboarding and token results.
     */
    val destinationRoute: MutableState<String> = mutableStateOf("")

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }
    val onBoardingState = MutableStateFlow<RequestState<Boolean>>(RequestState.Idle)
    val tokenState = MutableStateFlow<RequestState<String>>(RequestState.Idle)
    val versionState = MutableStateFlow<RequestState<VersionResponse>>(RequestState.Idle)

    init {
        // Both collectors run on IO for the model's lifetime, so every later emission overwrites
        // the state.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            repository.getOnBoardingState()
                .catch {
                    onBoardingState.value = RequestState.Error(it)
                }
                .collect{
                    onBoardingState.value = RequestState.Success(it)
                }
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            repository.getCurrentUser()
                .catch {
                    tokenState.value = RequestState.Error(it)
                }
                .collect{
                    tokenState.value = RequestState.Success(it)
                }
        }
    }
    fun getLastVersion() {
        // Runs on viewModelScope's own dispatcher without the exception handler. Each call,
        // including each retry, starts a new collection that first resets the state to Loading.
        viewModelScope.launch {
            versionState.value = RequestState.Loading
            repository.getLastVersion().catch {
                versionState.value = RequestState.Error(it)
            }.collect{
                versionState.value = RequestState.Success(it)
            }
        }
    }
}
