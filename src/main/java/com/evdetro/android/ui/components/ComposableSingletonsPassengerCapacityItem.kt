package com.evdetro.android.ui.components

import androidx.compose.runtime.internal.ComposableLambda

/**
 * The add and minus wrappers are separate instances, each with a distinct key and its own
 * singleton.
 */
@JvmField
val `addIconLambda`: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-345323350, false,
    ComposableSingletonsPassengerCapacityItem1.`instance`)

@JvmField
val `minusIconLambda`: ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1442529313, false,
    ComposableSingletonsPassengerCapacityItem2.`instance`)
