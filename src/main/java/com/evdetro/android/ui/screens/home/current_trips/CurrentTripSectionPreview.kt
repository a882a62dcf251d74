/*
 * Renders the section in the IDE preview with a fixed sample trip and a cancel callback that does
 * nothing.
 */
package com.evdetro.android.ui.screens.home.current_trips

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.evdetro.android.data.response.trips.TripResult

@Preview
@Composable
private fun CurrentTripSectionPreview() {
    // Phone and name are left null, so the preview shows the row with those optional fields
    // absent.
    CurrentTripSection(
        onCancelTripClicked = {},
        trip = TripResult(
            capacity = 2,
            car = "سمند",
            date = "24/05/1401",
            destination = "مشهد",
            isDriver = 0,
            origin = "فردوس",
            price = 120_000,
            time = "16:30",
            phone = null,
            name = null
        )
    )
}
