/*
 * Composable content that shows a fixed date text in 10sp medium weight, using the app font family
 * and the theme's nearBlack colour.
 */
package com.evdetro.android.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack

internal object DateLabel {

  /**
   * Built once and kept on the object, so every caller reuses the same lambda instance.
   */
  @JvmField
  val content: @Composable () -> Unit = {
    Text(
        text = "24/04/1402",
        color = MaterialTheme.colorScheme.getNearBlack(),
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        modifier = Modifier
    )
  }
}
