package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * These are the confirm and cancel wrappers for the dialog, each created once.
 */
@JvmField
val `confirmButtonLambda`: @Composable RowScope.() -> Unit = ComposableSingletonsTimePickerDialog1.`instance`

@JvmField
val `cancelButtonLambda`: @Composable RowScope.() -> Unit = ComposableSingletonsTimePickerDialog2.`instance`
