/*
 * Minus icon content for a Row slot, drawn from R.drawable.minus_title at 20dp in white to match
 * AddPassengerIcon.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdetro.android.R

internal object MinusPassengerIcon {

  /**
   * The RowScope receiver means this lambda can only be invoked where row content is expected.
   */
  @JvmField
  val content: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.minus_title),
        contentDescription = "Minus Icon",
        modifier = Modifier.size(20.dp),
        tint = Color.White
    )
  }
}
