package com.evdetro.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Gives emptyContent a body for any slot that must be filled.
 */
internal object EmptyContent {

  // Renders nothing.
  @JvmField
  val content: @Composable () -> Unit = {
  }
}
