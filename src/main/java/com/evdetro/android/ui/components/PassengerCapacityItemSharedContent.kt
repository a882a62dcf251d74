package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The add and minus contents are separate values, each with its own singleton.
 */
@JvmField
val addPassengerIcon: @Composable RowScope.() -> Unit = AddPassengerIcon.content

@JvmField
val minusPassengerIcon: @Composable RowScope.() -> Unit = MinusPassengerIcon.content
