/*
 * Lays out the current-reservations block of the home screen as a full-width column, with a bold
 * title above a single trip row. The cancel callback and the trip are passed straight through to
 * CurrentTripItem without any change.
 */
package com.evdetro.android.ui.screens.home.current_trips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.data.response.trips.TripResult
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack

@Composable
fun CurrentTripSection(
    modifier: Modifier = Modifier,
    onCancelTripClicked: () -> Unit,
    trip: TripResult
) {
    // The caller's modifier applies only to this column. The children start from a fresh Modifier,
    // so outer padding is not applied twice.
    Column(modifier = modifier.fillMaxWidth()) {

        Text(
            text = "رزرو های جاری شما",
            modifier = Modifier.padding(bottom = AsanaTheme.dimensions.medium),
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontSize = AsanaTheme.fontSizes.title,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )

        // The trip row is indented by the small dimension on both sides while the title is not, so
        // the row sits inside the heading's edges.
        CurrentTripItem(
            modifier = Modifier.padding(
                horizontal = AsanaTheme.dimensions.small
            ),
            onCancelTripClicked = onCancelTripClicked,
            trip = trip
        )

    }
}
