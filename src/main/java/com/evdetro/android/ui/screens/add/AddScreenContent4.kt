/*
 * Passes a flat set of trip-form values and callbacks straight through to AddScreenContent without
 * changing any of them. It adds no layout, state or logic of its own. The message bar state and
 * its visibility flag are both supplied by the caller.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.Composable
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.Time

/**
 * Its parameter list mirrors the one the preview fills in when it calls AddScreenContent directly.
 * Adding a parameter there means adding it here and at every caller too.
 */
@Composable
fun AddScreenContent4(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onDone: () -> Unit,
    onClearAll: () -> Unit,
    origin: RegionResult,
    destination: RegionResult,
    dateLabel: String,
    departureTime: Time,
    onTimeChange: (Int) -> Unit,
    isRoundTrip: Boolean,
    onSwap: () -> Unit,
    onPassengerChange: (String) -> Unit,
    passengerSummary: String,
    onAddPassenger: () -> Unit,
    onRemovePassenger: () -> Unit,
    classLabel: String,
    onClassChange: (String) -> Unit,
    notes: String,
    onNotesChange: (String) -> Unit,
    title: String,
    onTitleChange: (String) -> Unit,
    chipsTitle: Chips,
    onChipsChange: (Chips) -> Unit,
    onFilterChange: (Chips) -> Unit,
    isLoading: Boolean,
    onError: (Boolean) -> Unit,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    messageBarState: MessageBarStateClass,
    showMessageBar: Boolean
) {
    // Every argument is named, so reordering the lines is harmless. The blank lines only group the
    // route, loading and message-bar inputs.
    AddScreenContent(
        onCancel = onCancel,
        onConfirm = onConfirm,
        onDone = onDone,
        onClearAll = onClearAll,

        origin = origin,
        destination = destination,
        dateLabel = dateLabel,
        departureTime = departureTime,
        onTimeChange = onTimeChange,
        isRoundTrip = isRoundTrip,
        onSwap = onSwap,
        onPassengerChange = onPassengerChange,
        passengerSummary = passengerSummary,
        onAddPassenger = onAddPassenger,
        onRemovePassenger = onRemovePassenger,
        classLabel = classLabel,
        onClassChange = onClassChange,
        notes = notes,
        onNotesChange = onNotesChange,
        title = title,
        onTitleChange = onTitleChange,
        chipsTitle = chipsTitle,
        onChipsChange = onChipsChange,
        onFilterChange = onFilterChange,

        isLoading = isLoading,
        onError = onError,
        onRetry = onRetry,
        onRefresh = onRefresh,

        messageBarState = messageBarState,
        showMessageBar = showMessageBar
    )
}
