/*
 * Runs a Unit-keyed DisposableEffect once on entering composition, with an empty dispose block.
 */
package com.evdetro.android.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
private fun keyboardAsState() {
    DisposableEffect(Unit) {
        onDispose { }
    }
}
