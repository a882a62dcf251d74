package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The add and minus contents are separate values, each with its own singleton.
 */
@JvmField
val `addIconLambda`: @Composable RowScope.() -> Unit = ComposableSingletonsPassengerCapacityItem1.`instance`

@JvmField
val `minusIconLambda`: @Composable RowScope.() -> Unit = ComposableSingletonsPassengerCapacityItem2.`instance`
