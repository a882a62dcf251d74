/*
 * Loading card content: a white rounded box with a navy spinner centred inside it, exposed through
 * loaderBox in LoaderSharedContent.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evdetro.android.ui.theme.getNavy

internal object LoaderBox {

  /**
   * Clip comes before background so the white fill gets the 16dp rounded corners, and size then
   * fixes the box at 80dp.
   */
  @JvmField
  val content: @Composable () -> Unit = {
    Box(
        modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White).size(80.dp).fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
      // A 48dp spinner in the 80dp box leaves (80 - 48) / 2 = 16dp of white on each side.
      CircularProgressIndicator(
          modifier = Modifier.size(48.dp),
          color = MaterialTheme.colorScheme.getNavy(),
          strokeWidth = 3.dp
      )
    }
  }
}
