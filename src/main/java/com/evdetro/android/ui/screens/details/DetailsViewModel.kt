/*
 * Keeps the current-user value from SharedRepository in tokenState for the details screen, and
 * lets the screen clear the stored token.
 */
package com.evdetro.android.ui.screens.details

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
class DetailsViewModel @Inject constructor(private val sharedRepository: SharedRepository) : ViewModel() {

    /**
     * Starts as an empty string until the repository flow emits. Each emission then replaces the
     * value.
     */
    val tokenState = MutableStateFlow("")

    init {
        val errorHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
        }
        // Collection starts once, when the ViewModel is created. It runs on IO until
        // viewModelScope is cancelled, and anything thrown past the catch is only printed by
        // errorHandler.
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            sharedRepository.getCurrentUser()
                // read errors are ignored; the last value stays
                .catch {  }
                .collect { value ->
                    tokenState.value = value
                }
        }
    }

    fun clearToken() {
        // Runs on the scope's default dispatcher rather than IO, with no error handler attached.
        viewModelScope.launch {
            sharedRepository.clearToken()
        }
    }
}
