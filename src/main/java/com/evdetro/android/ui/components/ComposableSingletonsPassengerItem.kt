package com.evdetro.android.ui.components

import androidx.compose.runtime.Composable

/**
 * These are four wrappers, each created once at load. In order, they wrap the
 * ComposableSingletonsPassengerItem1 to 4 instances.
 */
@JvmField
val `passengerCountTextLambda`: @Composable () -> Unit = ComposableSingletonsPassengerItem1.`instance`

@JvmField
val `passengerIconLambda`: @Composable () -> Unit = ComposableSingletonsPassengerItem2.`instance`

@JvmField
val `dateTextLambda`: @Composable () -> Unit = ComposableSingletonsPassengerItem3.`instance`

@JvmField
val `calendarIconLambda`: @Composable () -> Unit = ComposableSingletonsPassengerItem4.`instance`
