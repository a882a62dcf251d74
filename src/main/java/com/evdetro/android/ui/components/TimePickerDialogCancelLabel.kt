package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy

internal object TimePickerDialogCancelLabel {

  /**
   * The colour is navy at 0.78f alpha, dimmer than the full navy of the confirm
   * label. TimePickerCancelLabel has the same content, so
   * change both together.
   */
  @JvmField
  val content: @Composable RowScope.() -> Unit = {
    Text(
        text = "لغو",
        color = MaterialTheme.colorScheme.getNavy().copy(alpha = 0.78f),
        fontSize = AsanaTheme.fontSizes.button,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        modifier = Modifier
    )
  }
}
