package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object AddPassengerIcon {

  /**
   * The add icon is 20dp and tinted Color.White, the same size and tint as the minus icon, so the pair
   * line up.
   */
  @JvmField
  val content: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = "Add Icon",
        modifier = Modifier.size(20.dp),
        tint = Color.White
    )
  }
}
