/*
 * Label content for a retry button row, made of a text, a themed gap and a refresh icon, and
 * handed out through retryButtonLabel in ErrorScreenSharedContent.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

/**
 * The text size is read from AsanaTheme.fontSizes.errorActionText when composed, so it follows the
 * theme, while the icon stays at a fixed 20dp like the add and minus passenger icons.
 */
internal object RetryButtonLabel {

  /**
   * Children are laid out in order: the label, a gap of AsanaTheme.dimensions.iconSpacing, then a
   * 20dp refresh icon. The text and the icon share Color.White.
   */
  @JvmField
  val content: @Composable RowScope.() -> Unit = {
    Text(
      text = "تلاش دوباره",
      color = Color.White,
      fontSize = AsanaTheme.fontSizes.errorActionText,
      fontWeight = FontWeight.Medium,
      fontFamily = fontFamily,
      modifier = Modifier
    )
    Spacer(modifier = Modifier.width(AsanaTheme.dimensions.iconSpacing))
    Icon(
        imageVector = Icons.Filled.Refresh,
        contentDescription = "Refresh Icon",
        modifier = Modifier.size(20.dp),
        tint=Color.White
    )
  }
}
