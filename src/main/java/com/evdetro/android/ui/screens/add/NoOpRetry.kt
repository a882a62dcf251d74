/*
 * Empty retry handler with no arguments, passed as onRetry in the preview.
 */
package com.evdetro.android.ui.screens.add

fun noOpRetry() {}
