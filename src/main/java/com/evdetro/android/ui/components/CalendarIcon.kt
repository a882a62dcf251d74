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

internal object CalendarIcon {

  /**
   * The calendar icon comes from R.drawable.ic_date_title. It has the same 24dp size and
   * nearBlack tint as the passenger icon.
   */
  @JvmField
  val content: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_date_title),
        contentDescription = "Calendar Icon",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.getNearBlack()
    )
  }
}
