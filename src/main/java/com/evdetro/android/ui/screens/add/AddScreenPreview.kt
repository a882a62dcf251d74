package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.Composable
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.Time

@Composable
private fun AddScreenPreview() {
    val sampleOrigin = RegionResult(
        "فردوس",
        "خراسان جنوبی"
    )
    val sampleDest = RegionResult(
        "تربت  حیدریه",
        "حراسان رضوی"
    )

    // Empty strings show each field in its unfilled state, and isLoading and showMessageBar are
    // both off. Each handler reference must match its parameter's function type or this call will
    // not compile.
    AddScreenContent(
        onCancel = ::AddScreenPreview1,
        onConfirm = ::AddScreenPreview2,
        onDone = ::AddScreenPreview3,
        onClearAll = ::AddScreenPreview4,

        origin = sampleOrigin,
        destination = sampleDest,
        dateLabel = "چهارشنبه ، 6 تیر 1403",
        departureTime = Time(12, 30),
        onTimeChange = ::AddScreenPreview5,

        isRoundTrip = false,
        onSwap = ::AddScreenPreview6,

        onPassengerChange = ::AddScreenPreview7,
        passengerSummary = "",
        onAddPassenger = ::AddScreenPreview8,
        onRemovePassenger = ::AddScreenPreview9,

        classLabel = "",
        onClassChange = ::AddScreenPreview10,

        notes = "",
        onNotesChange = ::AddScreenPreview11,

        title = "",
        onTitleChange = ::AddScreenPreview12,

        chipsTitle = Chips.Passenger,
        onChipsChange = ::AddScreenPreview13,

        onFilterChange = ::AddScreenPreview14,

        isLoading = false,
        onError = ::AddScreenPreview15,
        onRetry = ::AddScreenPreview16,
        onRefresh = ::AddScreenPreview17,
        messageBarState = rememberMessageBarState(),
        showMessageBar = false
    )
}
