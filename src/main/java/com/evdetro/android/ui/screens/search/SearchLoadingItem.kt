/*
 * Draws one shimmering skeleton row that a lazy list shows while search results load. An outer
 * rounded row with a shimmer background holds two shorter shimmer bars, spread to opposite ends.
 */
package com.evdetro.android.ui.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.utils.shimmerBrush

/**
 * Padding is applied before height, so the 35.dp is the inner height. The row's total height is
 * 35.dp plus twice contentPadding. clip comes before background so the shimmer is cut to the
 * rounded corners.
 */
internal val searchLoadingItem: @Composable LazyItemScope.(index: Int) -> Unit
 = @Composable { index: Int ->
    Row(

        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(shimmerBrush())
            .padding(
                horizontal = AsanaTheme.dimensions.contentPadding,
                vertical = AsanaTheme.dimensions.contentPadding
            )
            .height(35.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // This 100.dp bar sits at the start because of SpaceBetween. Clipping before background
        // rounds its shimmer too.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(shimmerBrush())
                .height(10.dp)
                .width(100.dp)

        )

        // This narrower 60.dp bar is pushed to the far end, which gives the skeleton its uneven
        // two-part look.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(shimmerBrush())
                .height(10.dp)
                .width(60.dp)

        )
    }
}
