/*
 * Ignores the Boolean it receives, so it fits the preview's onError callback.
 */
package com.evdetro.android.ui.screens.add

fun noOpError(it: Boolean) {}
