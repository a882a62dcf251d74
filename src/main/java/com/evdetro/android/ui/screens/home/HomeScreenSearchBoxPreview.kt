package com.evdetro.android.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * All callbacks are no-ops and the nullable dates and name are passed as null, so taps do nothing
 * in the preview.
 */
@Preview
@Composable
fun HomeScreenSearchBoxPreview() {
    HomeScreenSearchBox(onClickAirplane = {},
        onClickTrain = {},
        onClickBus = {},
        onClickTicket = {},
        onRoundTripClicked = {},
        onDepartDateClicked = {},
        returnDate = null,
        onSetArrivalClick = {},
        arrivalDate = null,
        onSetReturnClick = {},
        busIconBrush = "",
        onClickSetPassenger = {},
        name = null
        )
}
