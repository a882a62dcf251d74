package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text2.input.internal.a_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

internal object ComposableSingletonsTimePicker1 {

  /**
   * This duplicates the cancel label in ComposableSingletonsTimePickerDialog2, including the
   * composer-based colour with 0.78f. Keep the two in step.
   */
  @JvmField
  val `instance`: @Composable RowScope.() -> Unit = {
    Text(
        text = "لغو",
        color = a_2.b(currentComposer, currentComposer, 0.78f),
        fontSize = AsanaTheme.fontSizes.button,
        fontWeight = FontWeight.r,
        fontFamily = fontFamily,
        modifier = Modifier
    )
  }
}
