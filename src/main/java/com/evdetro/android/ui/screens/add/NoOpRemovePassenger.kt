/*
 * Empty handler with no arguments, passed as onRemovePassenger in the preview.
 */
package com.evdetro.android.ui.screens.add

fun noOpRemovePassenger() {}
