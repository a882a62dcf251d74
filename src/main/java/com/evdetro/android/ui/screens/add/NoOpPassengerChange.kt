/*
 * Ignores the string it receives, so it fits the preview's onPassengerChange callback.
 */
package com.evdetro.android.ui.screens.add

fun noOpPassengerChange(value: String) {}
