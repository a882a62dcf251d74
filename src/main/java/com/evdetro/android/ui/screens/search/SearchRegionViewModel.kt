package com.evdetro.android.ui.screens.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdetro.android.data.repositories.SharedRepository
import com.evdetro.android.data.response.city.RegionResponse
import com.evdetro.android.utils.RequestState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

@HiltViewModel
class SearchRegionViewModel @Inject constructor(
    private val repository: SharedRepository
) : ViewModel() {

    /**
     * Exceptions that reach this handler are only printed and never change citiesState.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
    }

    val tokenState = MutableStateFlow("")

    init {
        // Keeps tokenState in sync with the stored token; errors are ignored
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            repository.getCurrentUser().catch { e -> }.collect { token -> tokenState.value = token }
        }
    }

    val citiesState = MutableStateFlow<RequestState<RegionResponse>>(RequestState.Idle)

    private var searchJob: Job? = null

    fun searchCities(query: String) {
        // Only the latest search runs, so an earlier query's answer cannot replace a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Every call resets the state to Loading.
            citiesState.value = RequestState.Loading
            // The stored token is read here, so a search made before tokenState first fills
            // still sends it.
            val token = repository.getCurrentUser().first()
            repository.getCities(token, query).catch { e ->
                e.printStackTrace()
                e.fillInStackTrace()
                // A cancelled search (a newer one started, or the list closed) stops here and leaves citiesState alone.
                ensureActive()
                citiesState.value = RequestState.Error(e)
            }.collect { response ->
                citiesState.value =
                    RequestState.Success(response)
            }
        }

    }

    fun clearToken() {
        // NonCancellable: the screen navigates to login right after, which clears this view model,
        // and the token must still be cleared.
        viewModelScope.launch(NonCancellable) {
            repository.clearToken()
        }
    }
}
