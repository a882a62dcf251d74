/*
 * A callable composable with no arguments that renders HomeScreenContent from values captured at
 * construction. Each value is forwarded unchanged under its own name, and nothing is computed. The
 * query is non-null here, so it is passed directly with no empty-string fallback.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.runtime.Composable
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass

internal class HomeScreenContentLambda2(
    private val messageBarState: MessageBarStateClass,
    private val onSearchTap: () -> Unit,
    private val onAddTap: () -> Unit,
    private val onMenuTap: () -> Unit,
    private val onCloseTap: () -> Unit,
    private val onItemSelected: (Chips) -> Unit,
    private val onChipSelected: (Chips) -> Unit,
    private val region: RegionResult?,
    private val onRegionTap: () -> Unit,
    private val secondaryRegion: RegionResult?,
    private val onRetry: () -> Unit,
    private val query: String,
    private val onDismissError: () -> Unit,
    private val chips: Chips?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are named, so passing onRegionTap before region has no effect on which
        // value goes where.
        HomeScreenContent(
            messageBarState = messageBarState,
            onSearchTap = onSearchTap,
            onAddTap = onAddTap,
            onMenuTap = onMenuTap,
            onCloseTap = onCloseTap,
            onItemSelected = onItemSelected,
            onChipSelected = onChipSelected,
            onRegionTap = onRegionTap,
            region = region,
            secondaryRegion = secondaryRegion,
            onRetry = onRetry,
            query = query,
            onDismissError = onDismissError,
            chips = chips
        )
    }
}
