/*
 * Ignores the text it receives, so it fits the preview's onTitleChange callback.
 */
package com.evdetro.android.ui.screens.add

fun noOpTitleChange(it: String) {}
