package com.evdetro.android.ui.components

import androidx.compose.runtime.internal.ComposableLambda

/**
 * These are the confirm and cancel wrappers for the dialog, each created once with a distinct key.
 */
@JvmField
val `confirmButtonLambda`: ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(-1337422948, false,
    ComposableSingletonsTimePickerDialog1.`instance`)

@JvmField
val `cancelButtonLambda`: ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(1992534739, false,
    ComposableSingletonsTimePickerDialog2.`instance`)
