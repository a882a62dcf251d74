package com.evdetro.android.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.evdetro.android.ui.components.rememberMessageBarState

/**
 * Must be composable because rememberMessageBarState can only be called during
 * composition.
 */
@Preview
@Composable()
internal fun HomeScreenPreview() {
    // Shows the empty state: no regions, an empty date, no chips, and handlers that do
    // nothing.
    HomeScreenContent(
        onSearchButtonClicked = NoOpSearchClick,
        onOriginClicked = NoOpOriginClick,
        onDestinationClicked = NoOpDestinationClick,
        onDateClicked = NoOpDateClick,
        onPassengerChipsClicked = NoOpPassengerChipClick,
        onVehicleChipsClicked = NoOpVehicleChipClick,
        origin = null,
        clearOrigin = NoOpClearOrigin,
        destination = null,
        clearDestination = NoOpClearDestination,
        clearDate = NoOpClearDate,
        messageBarState = rememberMessageBarState(),
        date = "",
        chips = null
    )
}
