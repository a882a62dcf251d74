/*
 * Empty refresh handler with no arguments, passed as onRefresh in the preview.
 */
package com.evdetro.android.ui.screens.add

fun noOpRefresh() {}
