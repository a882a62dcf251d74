/*
 * Renders the add screen with fixed sample regions, a date label and a departure time, with every
 * callback set to an empty function. This lets the layout be drawn without any real data or
 * handlers.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.Composable
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.Time

/**
 * This is a composable because rememberMessageBarState has to run inside composition.
 */
@Composable
private fun AddScreenPreview() {
    // Each RegionResult is built from two strings passed by position.
    val sampleOrigin = RegionResult(
        "فردوس",
        "خراسان جنوبی"
    )
    val sampleDest = RegionResult(
        "تربت  حیدریه",
        "حراسان رضوی"
    )

    // Each function reference has to match its callback's type, for example noOpTimeChange takes
    // an Int. Because showMessageBar is false, the bar stays hidden.
    AddScreenContent(
        onCancel = ::noOpCancel,
        onConfirm = ::noOpConfirm,
        onDone = ::noOpDone,
        onClearAll = ::noOpClearAll,

        origin = sampleOrigin,
        destination = sampleDest,
        dateLabel = "چهارشنبه ، 6 تیر 1403",
        departureTime = Time(12, 30),
        onTimeChange = ::noOpTimeChange,

        isRoundTrip = false,
        onSwap = ::noOpSwap,

        onPassengerChange = ::noOpPassengerChange,
        passengerSummary = "",
        onAddPassenger = ::noOpAddPassenger,
        onRemovePassenger = ::noOpRemovePassenger,

        classLabel = "",
        onClassChange = ::noOpClassChange,

        notes = "",
        onNotesChange = ::noOpNotesChange,

        title = "",
        onTitleChange = ::noOpTitleChange,

        chipsTitle = Chips.Passenger,
        onChipsChange = ::noOpChipsChange,

        onFilterChange = ::noOpFilterChange,

        isLoading = false,
        onError = ::noOpError,
        onRetry = ::noOpRetry,
        onRefresh = ::noOpRefresh,
        messageBarState = rememberMessageBarState(),
        showMessageBar = false
    )
}
