package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Built once when this file loads, so every caller shares this one value.
 */
@JvmField
val retryButtonLabel: @Composable RowScope.() -> Unit = RetryButtonLabel.content
