/*
 * Renders a clear button for the origin field only while a region is set.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdetro.android.data.response.city.RegionResult

class OriginClearButton(private val region: RegionResult?, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        // A null region skips the whole block, so no button and no empty slot is emitted; onClick
        // is passed through unchanged.
        region?.run {
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(24.dp),
                content = closeIcon
            )
        }
    }
}
