/*
 * Fills all available space with the theme's off-white and centres a 40dp navy circular progress
 * spinner in it.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.ui.theme.getNavy

/**
 * Takes no parameters, so both colours come only from the current MaterialTheme colour scheme.
 */
@Composable
fun LoadingScreen() {
    // Covers all available space with off-white. The background is still full-size because
    // fillMaxSize sets the node's final bounds.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.getOffWhite())
            .fillMaxSize(), Alignment.Center
    ) {
        // With no progress value this spinner is indeterminate and keeps animating until
        // LoadingScreen leaves composition; align repeats the Box's Center alignment.
        CircularProgressIndicator(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center), color = MaterialTheme.colorScheme.getNavy()
        )
    }
}
