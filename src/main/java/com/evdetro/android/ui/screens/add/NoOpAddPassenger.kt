/*
 * Empty add-passenger handler with no arguments, referenced by the preview.
 */
package com.evdetro.android.ui.screens.add

fun noOpAddPassenger() {}
