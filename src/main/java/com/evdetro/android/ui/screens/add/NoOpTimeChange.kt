/*
 * Ignores the Int it receives, so it fits the preview's onTimeChange callback.
 */
package com.evdetro.android.ui.screens.add

fun noOpTimeChange(it: Int) {}
