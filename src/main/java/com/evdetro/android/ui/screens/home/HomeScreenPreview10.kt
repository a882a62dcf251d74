package com.evdetro.android.ui.screens.home

import androidx.compose.runtime.Composable
import com.evdetro.android.ui.components.rememberMessageBarState

internal object HomeScreenPreview10 : @Composable () -> kotlin.Unit {

    /**
     * Invoke must be composable because rememberMessageBarState can only be called during
     * composition.
     */
    @Composable()
    override operator fun invoke() {
        // Shows the empty state: no regions, an empty query, no chips, and handlers that do
        // nothing.
        HomeScreenContent(
            onSearchTap = HomeScreenPreview1,
            onAddTap = HomeScreenPreview2,
            onMenuTap = HomeScreenPreview3,
            onCloseTap = HomeScreenPreview4,
            onItemSelected = HomeScreenPreview5,
            onChipSelected = HomeScreenPreview6,
            region = null,
            onRegionTap = HomeScreenPreview7,
            secondaryRegion = null,
            onRetry = HomeScreenPreview8,
            onDismissError = HomeScreenPreview9,
            messageBarState = rememberMessageBarState(),
            query = "",
            chips = null
        )
    }
}
