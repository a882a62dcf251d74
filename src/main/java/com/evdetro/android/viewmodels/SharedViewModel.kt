/*
 * Holds UI state shared across screens. Compose states track the selected tab, navigation
 * destination, search text and web view URL and title. Two state flows hold the home and
 * add-screen content. Home fields are changed inside viewModelScope coroutines by copying the
 * current value, so each clear or set touches only its own fields. The onboarding flag is written
 * through the repository on the IO dispatcher.
 */
package com.evdetro.android.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdetro.android.data.repositories.SharedRepository
import com.evdetro.android.utils.AddContent
import com.evdetro.android.utils.BottomNavigationItems
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.HomeContent
import com.evdetro.android.utils.Screens
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SharedViewModel @Inject constructor(
    private val repository: SharedRepository
) : ViewModel() {

    /**
     * Starts on the Home tab until a caller assigns another item.
     */
    val selectedTab = mutableStateOf<BottomNavigationItems>(
        BottomNavigationItems.Home
    )

    private val _homeContent: MutableStateFlow<HomeContent> = MutableStateFlow(
        HomeContent()
    )

    private val _addContent: MutableStateFlow<AddContent> = MutableStateFlow(
        AddContent()
    )

    val addContentState: MutableStateFlow<AddContent> get() = _addContent

    /**
     * Stays null until setDestination is called, and only this class can assign it.
     */
    var destination = mutableStateOf<Screens?>(null)
        private set


    val searchForm = mutableStateOf("")

    val webViewUrl = mutableStateOf("")
    val webViewTitle = mutableStateOf("")

    val homeContentState: MutableStateFlow<HomeContent> get() = _homeContent

    /**
     * Replaces the whole HomeContent with defaults, dropping origin, destination, date and chips
     * in one step.
     */
    fun clearHomeContentValue() {
        viewModelScope.launch {
            _homeContent.value = HomeContent()
        }
    }

    fun clearOrigin() {
        viewModelScope.launch {
            // update recomputes the copy if the value changed meanwhile, so concurrent edits to
            // other fields are kept.
            _homeContent.update { content ->
                content.copy(origin = null)
            }
        }
    }

    fun saveOnBoardingState() {
        // Always saves true, and the call gives callers no way to know when the write has
        // finished.
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveOnBoardingState(true)
        }
    }

    fun clearDate() {
        viewModelScope.launch {
            // Date and completeDate are cleared together.
            _homeContent.update { content ->
                content.copy(date = null, completeDate = null)
            }
        }
    }

    fun clearDestination() {
        viewModelScope.launch {
            _homeContent.update { content ->
                content.copy(destination = null)
            }
        }
    }


    fun setDestination(value: Screens) {
        destination.value = value
    }

    fun setSearchForm(value: String) {
        searchForm.value = value
    }

    fun setChips(chip: Chips) {
        viewModelScope.launch {
            _homeContent.update { content ->
                content.copy(chips = chip)
            }
        }
    }

    /**
     * Read-only view of the same flow as addContentState, with a new wrapper built on each access.
     */
    val addContent: StateFlow<AddContent>
        get() {
            return addContentState.asStateFlow()
        }

    /**
     * Unlike the home-content clears, this assigns at once without launching a coroutine.
     */
    fun resetAddScreenData() {
        _addContent.value = AddContent()
    }
}
