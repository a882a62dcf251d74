package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.getNearBlack

internal object PassengerIcon {

  /**
   * The icon is 24dp with a nearBlack tint, matching the calendar icon in
   * CalendarIcon. Change both together so they stay alike.
   */
  @JvmField
  val content: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.passenger_title),
        contentDescription = "Passenger Icon",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.getNearBlack()
    )
  }
}
