/*
 * Fills the available space with ten placeholder rows in a lazy column, spaced and padded with the
 * theme's dimensions. The count is fixed, so the placeholders never depend on any search data.
 */
package com.evdetro.android.ui.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getLightGrey

@Composable
fun SearchLoadingScreen(modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.spacing),
        reverseLayout = false,
        contentPadding = PaddingValues(AsanaTheme.dimensions.padding)
    ) {
        // The index passed on runs from 0 to 9.
        items(10) {
            // Each placeholder is the shimmer row of searchLoadingItem.
            searchLoadingItem(it)
        }
    }
}
