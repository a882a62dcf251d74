/*
 * Exposes the repository's current user value as a token state flow, collected once when the view
 * model is created, and lets the screen clear the stored token.
 */
package com.evdetro.android.ui.screens.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdetro.android.data.repositories.SharedRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class ResultViewModel @Inject constructor(private val sharedRepository: SharedRepository) : ViewModel() {

    private val handler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }
    /**
     * Holds an empty string until the repository first emits; each later emission replaces it.
     */
    val tokenState = MutableStateFlow("")

    init {
        // Upstream flow errors are dropped by catch; the handler only prints exceptions raised
        // elsewhere in the coroutine.
        viewModelScope.launch(Dispatchers.IO + handler) {
            sharedRepository.getCurrentUser()
                .catch { }
                .collect { data ->
                    tokenState.value = data
                }
        }
    }

    fun clearToken() {
        // Runs on viewModelScope's default main dispatcher, unlike the IO collection in init.
        viewModelScope.launch {
            sharedRepository.clearToken()
        }
    }
}
