package com.evdetro.android.ui.screens.home.current_trips

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.evdetro.android.data.response.trips.TripResult

@Preview
@Composable
private fun CurrentTripSectionPreview() {
    CurrentTripSection(
        onCancelTripClicked = {},
        trip = TripResult(
            bilitId = 2,
            paymentStatus = "سمند",
            departureDate = "24/05/1401",
            destinationStr = "مشهد",
            refId = 0,
            originStr = "فردوس",
            price = 120_000,
            departureTime = "16:30",
            returnDate = null,
            returnTime = null
        )
    )
}
