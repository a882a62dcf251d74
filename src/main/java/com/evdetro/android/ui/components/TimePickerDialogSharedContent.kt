package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * These are the confirm and cancel wrappers for the dialog, each created once.
 */
@JvmField
val timePickerDialogConfirmLabel: @Composable RowScope.() -> Unit = TimePickerDialogConfirmLabel.content

@JvmField
val timePickerDialogCancelLabel: @Composable RowScope.() -> Unit = TimePickerDialogCancelLabel.content
