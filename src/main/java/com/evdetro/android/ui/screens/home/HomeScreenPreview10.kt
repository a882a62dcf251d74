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
internal fun HomeScreenPreview10() {
    // Shows the empty state: no regions, an empty query, no chips, and handlers that do
    // nothing.
    HomeScreenContent(
        onSearchButtonClicked = HomeScreenPreview1,
        onOriginClicked = HomeScreenPreview2,
        onDestinationClicked = HomeScreenPreview3,
        onDateClicked = HomeScreenPreview4,
        onPassengerChipsClicked = HomeScreenPreview5,
        onVehicleChipsClicked = HomeScreenPreview6,
        origin = null,
        clearOrigin = HomeScreenPreview7,
        destination = null,
        clearDestination = HomeScreenPreview8,
        clearDate = HomeScreenPreview9,
        messageBarState = rememberMessageBarState(),
        date = "",
        chips = null
    )
}
