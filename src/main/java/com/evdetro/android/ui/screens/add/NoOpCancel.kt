/*
 * Empty cancel handler with no arguments, passed as onCancel in the preview.
 */
package com.evdetro.android.ui.screens.add

fun noOpCancel() {}
