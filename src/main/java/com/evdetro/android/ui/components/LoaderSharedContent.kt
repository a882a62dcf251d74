/*
 * Top-level alias of LoaderBox.content, so callers share its one lambda.
 */
package com.evdetro.android.ui.components

import androidx.compose.runtime.Composable

@JvmField
val loaderBox: @Composable () -> Unit = LoaderBox.content
