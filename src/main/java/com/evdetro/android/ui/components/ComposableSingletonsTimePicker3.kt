package com.evdetro.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Gives placeholderLambda a body for any slot that must be filled.
 */
internal object ComposableSingletonsTimePicker3 {

  // Renders nothing.
  @JvmField
  val `instance`: @Composable () -> Unit = {
  }
}
