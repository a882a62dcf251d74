/*
 * Empty swap handler with no arguments, passed as onSwap in the preview.
 */
package com.evdetro.android.ui.screens.add

fun noOpSwap() {}
