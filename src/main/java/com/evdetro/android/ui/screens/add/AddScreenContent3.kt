/*
 * Wraps the add screen's form content in a full-size Scaffold that supplies a top bar, an
 * off-white background and zero content insets. Every value and callback it receives is forwarded
 * unchanged to AddScreenScaffoldContent, together with the inner padding the Scaffold computes.
 * The scroll behavior goes to both the top bar and the content. No state is created here:
 * messageBarVisible arrives as a MutableState, so whatever the content writes to it is shared with
 * the caller.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.Time

/**
 * Both opt-ins are needed because the signature uses TopAppBarScrollBehavior, which is an
 * experimental Material3 API, and BringIntoViewRequester, which is an experimental foundation API.
 * Removing either opt-in stops callers from compiling without their own opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun AddScreenContent3(
    topAppBarScrollBehavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    isExpanded: Boolean,
    onSearchChange: (String) -> Unit,
    onBackClick: () -> Unit,
    passengerCount: Int,
    seatCount: Int,
    onFocusChange: () -> Unit,
    onDismiss: () -> Unit,
    regions: String,
    chips: String,
    onRegionsChange: (String) -> Unit,
    notes: String,
    onNotesChange: (String) -> Unit,
    title: String,
    onTitleChange: (String) -> Unit,
    selectedIndex: Int,
    show: Boolean,
    onShowChange: (Boolean) -> Unit,
    onShuffle: () -> Unit,
    bringIntoViewRequester: BringIntoViewRequester,
    onSwap: () -> Unit,
    onRefresh: () -> Unit,
    origin: RegionResult,
    onOriginClick: () -> Unit,
    destination: RegionResult,
    onDestinationClick: () -> Unit,
    dateLabel: String,
    onDateClick: () -> Unit,
    departureTime: Time,
    onTimeChange: (Int) -> Unit,
    rotation: Float,
    selectedChip: Chips,
    onChipsChange: (Chips) -> Unit,
    onFilterChange: (Chips) -> Unit,
    messageBarVisible: MutableState<Boolean>,
    vipStatus: Boolean,
) {
    // With contentWindowInsets set to zero, innerPadding holds only the space the top bar takes
    // and none for the system bars. The arguments below are passed by position, so their order
    // must match AddScreenScaffoldContent's parameters exactly. Many of them share a type, such as
    // String or () -> Unit, so a swap would still compile and silently wire the wrong handler or
    // value.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AddScreenTopBar(
                scrollBehavior = topAppBarScrollBehavior
            )
        },
        containerColor = MaterialTheme.colorScheme.getOffWhite(),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        AddScreenScaffoldContent(
            innerPadding,
            topAppBarScrollBehavior,
            listState,
            isExpanded,
            onSearchChange,
            onBackClick,
            passengerCount,
            seatCount,
            onFocusChange,
            onDismiss,
            regions,
            chips,
            onRegionsChange,
            notes,
            onNotesChange,
            title,
            onTitleChange,
            selectedIndex,
            show,
            onShowChange,
            onShuffle,
            bringIntoViewRequester,
            onSwap,
            onRefresh,
            origin,
            onOriginClick,
            destination,
            onDestinationClick,
            dateLabel,
            onDateClick,
            departureTime,
            onTimeChange,
            rotation,
            selectedChip,
            onChipsChange,
            onFilterChange,
            messageBarVisible,
            vipStatus
        )
    }
}
