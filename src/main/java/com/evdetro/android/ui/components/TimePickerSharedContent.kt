package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * These are the cancel, confirm and empty wrappers, each built once at load and
 * kept apart from the dialog's pair.
 */
@JvmField
val timePickerCancelLabel: @Composable RowScope.() -> Unit = TimePickerCancelLabel.content

@JvmField
val timePickerConfirmLabel: @Composable RowScope.() -> Unit = TimePickerConfirmLabel.content

@JvmField
val emptyContent: @Composable () -> Unit = EmptyContent.content
