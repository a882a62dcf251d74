package com.evdetro.android.ui.components

import androidx.compose.runtime.Composable

/**
 * These are four wrappers, each created once at load. In order, they wrap PassengerCountLabel,
 * PassengerIcon, DateLabel and CalendarIcon.
 */
@JvmField
val passengerCountLabel: @Composable () -> Unit = PassengerCountLabel.content

@JvmField
val passengerIcon: @Composable () -> Unit = PassengerIcon.content

@JvmField
val dateLabel: @Composable () -> Unit = DateLabel.content

@JvmField
val calendarIcon: @Composable () -> Unit = CalendarIcon.content
