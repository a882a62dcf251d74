package com.evdetro.android.ui.screens.account

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed 16dp copy glyph. Its tint takes the surrounding content color at 80% alpha, the same as
 * closeIcon.
 */
val copyIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ContentCopy,
        contentDescription = "Copy Icon",
        modifier = Modifier.size(16.dp),
        tint = LocalContentColor.current.copy(alpha = 0.8f)
    )
}
