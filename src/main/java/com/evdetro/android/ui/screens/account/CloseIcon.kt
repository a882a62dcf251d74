package com.evdetro.android.ui.screens.account

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable

/**
 * No size modifier, so the Icon keeps its default size, unlike copyIcon.
 */
val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close Icon",
        tint = LocalContentColor.current.copy(alpha = 0.8f)
    )
}
