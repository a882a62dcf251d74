/*
 * Renders DetailsScreenContent in the IDE preview with fixed sample values and no-op callbacks. A
 * sample TripResult fills the header ticket and driver name, and with dialogVisible false the
 * confirm dialog stays hidden.
 */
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
    // The message bar state is remembered and never posted to here, so the preview shows no
    // message. The TripResult below has a non-null name, so the driver box shows it, and a null
    // phone.
    val messageBarState = rememberMessageBarState()

    // `passengerCount` only feeds the
    // dialog summary.
    DetailsScreenContent(
        messageBarState = messageBarState,
        dialogVisible = false,
        name = "",
        onNameChanged = { },
        phone = "",
        onPhoneChanged = { },
        chips = Chips.Empty,
        onManClick = {},
        onWomanClick = {},
        passengerCount = 2,
        onPassengerCountChange = { },
        onConfirmClick = { },
        onBackClick = { },
        tripResult = TripResult(
            capacity = 4,
            car = "سمند",
            date = "",
            destination = "مشهد",
            isDriver = 1,
            origin = "فردوس",
            price = 120000,
            time = "16:30",
            phone = null,
            name = "سامان نمونه"
        ),
        rulesAccepted = false,
        onRulesChecked = { },
        onRulesClick = { },
        onDismissClick = { },
        onConfirmDialogClick = { }
    )
}
