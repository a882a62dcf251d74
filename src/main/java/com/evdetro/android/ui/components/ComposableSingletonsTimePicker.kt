package com.evdetro.android.ui.components

import androidx.compose.runtime.internal.ComposableLambda

/**
 * These are the cancel, confirm and placeholder wrappers, each built once at load with its own key
 * and kept apart from the dialog's pair.
 */
@JvmField
val `timePickerCancelButtonLambda`: ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(-1512357865, false,
    ComposableSingletonsTimePicker1.`instance`)

@JvmField
val `timePickerConfirmButtonLambda`: ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(-2020226816, false,
    ComposableSingletonsTimePicker2.`instance`)

@JvmField
val `placeholderLambda`: ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(572133164, false,
    ComposableSingletonsTimePicker3.`instance`)
