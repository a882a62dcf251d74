package com.evdetro.android.ui.components

import androidx.compose.runtime.internal.ComposableLambda

/**
 * These are four wrappers, each created once at load with its own key. In order, they wrap the
 * ComposableSingletonsPassengerItem1 to 4 instances.
 */
@JvmField
val `passengerCountTextLambda`: ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(1943804822, false,
    ComposableSingletonsPassengerItem1.`instance`)

@JvmField
val `passengerIconLambda`: ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(1719988378, false,
    ComposableSingletonsPassengerItem2.`instance`)

@JvmField
val `dateTextLambda`: ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(-1832284915, false,
    ComposableSingletonsPassengerItem3.`instance`)

@JvmField
val `calendarIconLambda`: ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(2123444497, false,
    ComposableSingletonsPassengerItem4.`instance`)
