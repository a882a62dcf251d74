/*
 * Empty done handler with no arguments, passed as onDone in the preview.
 */
package com.evdetro.android.ui.screens.add

fun noOpDone() {}
