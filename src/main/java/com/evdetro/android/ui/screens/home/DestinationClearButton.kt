/*
 * A callable composable that shows a 24dp close icon button only while a region is set, and runs
 * the given clear callback when tapped. The icon has no content description, so screen readers get
 * no label for it.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdetro.android.data.response.city.RegionResult

internal class DestinationClearButton(
    private val region: RegionResult?,
    private val onClearTap: () -> Unit,
) : @Composable () -> Unit {

    @Composable()
    override operator fun invoke() {
        // With a null region nothing is emitted, so the slot takes no space and there is no way to
        // tap the clear action.
        if (region != null) {
            IconButton(
                onClick = onClearTap,
                modifier = Modifier
                    .size(24.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                },
            )
        }
    }
}
