package com.evdetro.android.ui.screens.result.ticketItem

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.schemeColor8

val driverPassengerIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.outline_group_24),
        contentDescription = "Passenger Icon",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.schemeColor8
    )
}
/**
 * Uses the same 16.dp size and getSchemeColor8 tint as the passenger icon above, so the two look
 * alike.
 */
val driverCalendarIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.outline_calendar_today_24),
        contentDescription = "Calendar Icon",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.schemeColor8
    )
}
