/*
 * Builds the placeholder row for a lazy search list on the origin side. It passes a constant
 * RegionResult to SearchItem and needs no layout of its own.
 */
package com.evdetro.android.ui.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evdetro.android.data.response.city.RegionResult

internal val originSearchHint: @Composable LazyItemScope.() -> Unit
 = @Composable {
    // This text is a copy of the literal in destinationSearchHint, so keep both in step when
    // changing it.
    SearchItem(
        regionResult = RegionResult(
            "\u0628\u0631\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0628\u0642\u06cc\u0647 \u0634\u0647\u0631 \u0647\u0627 \u0646\u0627\u0645 \u0634\u0647\u0631 \u0631\u0627 \u062c\u0633\u062a\u062c\u0648 \u06a9\u0646\u06cc\u062f",
            "",
        ),
        onItemClicked = {
        }

    )
}
