/*
 * Ignores the text it receives, so it fits the preview's onNotesChange callback.
 */
package com.evdetro.android.ui.screens.add

fun noOpNotesChange(it: String) {}
