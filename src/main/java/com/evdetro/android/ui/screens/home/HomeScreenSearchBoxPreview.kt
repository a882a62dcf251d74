package com.evdetro.android.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * All callbacks are no-ops and the nullable regions and chips are passed as null, so taps do nothing
 * in the preview.
 */
@Preview
@Composable
fun HomeScreenSearchBoxPreview() {
    HomeScreenSearchBox(onSearchButtonClicked = {},
        onOriginClicked = {},
        onDestinationClicked = {},
        onDateClicked = {},
        onPassengerChipsClicked = {},
        onVehicleChipsClicked = {},
        origin = null,
        clearOrigin = {},
        destination = null,
        clearDestination = {},
        date = "",
        clearDate = {},
        chips = null
        )
}
