package com.evdetro.android.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack

internal object PassengerCountLabel {

  /**
   * The text is a fixed literal, not built from a count. It uses the same 10sp nearBlack style
   * as the label in DateLabel.
   */
  @JvmField
  val content: @Composable () -> Unit = {
    Text(
        text = "4 مسافر",
        color = MaterialTheme.colorScheme.getNearBlack(),
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        modifier = Modifier
    )
  }
}
