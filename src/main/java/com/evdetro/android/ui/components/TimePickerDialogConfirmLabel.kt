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

internal object TimePickerDialogConfirmLabel {

  /**
   * The confirm label uses navy and the button size. TimePickerConfirmLabel
   * holds identical content, so edit both to keep the two pickers alike.
   */
  @JvmField
  val content: @Composable RowScope.() -> Unit = {
    Text(
        text = "تایید",
        color = MaterialTheme.colorScheme.getNavy(),
        fontSize = AsanaTheme.fontSizes.button,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        modifier = Modifier
    )
  }
}
