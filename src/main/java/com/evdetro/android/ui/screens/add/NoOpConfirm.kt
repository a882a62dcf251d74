/*
 * Empty confirm handler with no arguments, passed as onConfirm in the preview.
 */
package com.evdetro.android.ui.screens.add

fun noOpConfirm() {}
