/*
 * Empty clear-all handler with no arguments, passed as onClearAll in the preview.
 */
package com.evdetro.android.ui.screens.add

fun noOpClearAll() {}
