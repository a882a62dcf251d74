package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * These are the cancel, confirm and placeholder wrappers, each built once at load and
 * kept apart from the dialog's pair.
 */
@JvmField
val `timePickerCancelButtonLambda`: @Composable RowScope.() -> Unit = ComposableSingletonsTimePicker1.`instance`

@JvmField
val `timePickerConfirmButtonLambda`: @Composable RowScope.() -> Unit = ComposableSingletonsTimePicker2.`instance`

@JvmField
val `placeholderLambda`: @Composable () -> Unit = ComposableSingletonsTimePicker3.`instance`
