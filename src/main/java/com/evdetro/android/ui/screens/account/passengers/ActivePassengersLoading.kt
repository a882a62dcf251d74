/*
 * Draws a skeleton version of the passenger list: a lazy column of identical rounded, bordered
 * cards, each holding a row of three shimmer shapes (a circle, a thin pill and a rounded block).
 * It keeps no state and takes no data, so it looks the same on every call. The caller controls
 * placement only through `modifier`, which is applied before `fillMaxSize`. List padding and gaps
 * come from the theme dimensions.
 */
package com.evdetro.android.ui.screens.account.passengers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.draw.clip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.utils.shimmerBrush

// Shimmer placeholder rows shown while the passenger list loads.
@Composable
fun ActivePassengersLoading(
    modifier: Modifier = Modifier
) {
    // Read once here for the list's padding and spacing. The inner row reads
    // `AsanaTheme.dimensions` again directly, so both places must change together if the card
    // insets should differ.
    val dimensions = AsanaTheme.dimensions
    LazyColumn(
        modifier = modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(dimensions.pagePadding),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
    ) {
        // Always emits ten placeholders, however many passengers later arrive. The item lambda
        // ignores its index, so every row is identical.
        items(10) {
            // A 1dp grey border at half alpha, built fresh for each item.
            val shimmerBorder = BorderStroke(1.dp, grey.copy(alpha = 0.5f))
            // `clip` comes before `border` and `background`, so both follow the 12dp corners.
            // `height(IntrinsicSize.Min)` sizes the card to its content's minimum intrinsic
            // height, which gives the inner row's `fillMaxSize` a bounded height to fill.
            Box(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(12.dp))
                    .border(shimmerBorder)
                    .background(shimmerBrush())
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
            ) {
                // The row is inset by the page padding horizontally and by the spacing vertically.
                // It centres its three shapes vertically and packs them from the start edge with
                // no arrangement.
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = AsanaTheme.dimensions.pagePadding,
                            vertical = AsanaTheme.dimensions.spacing
                        )
                        .fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A 36dp circle. It is as tall as the block at the end, so together they set
                    // the row height.
                    Box(
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .background(shimmerBrush())
                            .size(36.dp)
                    )
                    // On a 100×8dp box, `CircleShape` rounds the corners to half the shorter side
                    // (4dp), which turns the bar into a pill.
                    Box(
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .background(shimmerBrush())
                            .height(8.dp)
                            .width(100.dp)
                            .padding(horizontal = AsanaTheme.dimensions.spacing)
                    )
                    // A 100×36dp block with the same 12dp corners as the card.
                    Box(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(12.dp))
                            .background(shimmerBrush())
                            .height(36.dp)
                            .width(100.dp)
                            .padding(horizontal = AsanaTheme.dimensions.spacing)
                    )
                }
            }
        }
    }
}
