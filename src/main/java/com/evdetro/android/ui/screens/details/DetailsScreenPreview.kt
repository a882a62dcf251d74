package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.evdetro.android.data.response.trips.TripResult
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.utils.Chips

/**
 * Android Studio Preview support.
 */
@Preview
@Composable
private fun DetailsScreenPreview() {
    // Gives the preview a real message-bar state instead of a stub.
    val messageBarState = rememberMessageBarState()

    // `name` must be non-null because the content uses `name!!`. `passengerCount` only feeds the
    // dialog summary.
    DetailsScreenContent(
        messageBarState = messageBarState,
        enabled = false,
        name = "",
        onNameChanged = { },
        phone = "",
        onPhoneChanged = { },
        chips = Chips.Empty,
        onChipsClick = {},
        onTravelerClick = {},
        passengerCount = 2,
        onGenderChanged = { },
        onConfirmClick = { },
        onBackClick = { },
        tripResult = TripResult(
            commercialId = 6572,
            capacity = null,
            originAddress = "qualisque",
            description = "sagittis",
            destinationUnlocLong = 6449,
            localStartTime = "scripserit",
            destinationLat = 4699,
            destinationUnlocCode = "ne",
            date = "",
            name = "سامان نمونه"
        ),
        rulesAccepted = false,
        onRulesChecked = { },
        onRulesClick = { },
        onDismissClick = { },
        onConfirmDialogClick = { }
    )
}
