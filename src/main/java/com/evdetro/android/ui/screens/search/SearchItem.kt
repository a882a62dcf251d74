/*
 * Draws one search result for a region: a clickable, full-width column holding a padded row with
 * the city as a title and the province as a caption, then a divider underneath. SearchItem only
 * forwards its arguments to SearchItemContent, which does the layout. A tap anywhere in the column
 * hands the same RegionResult back through onItemClicked, so the caller decides what a selection
 * does.
 */
package com.evdetro.android.ui.screens.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.captionFontSize

@Composable
fun SearchItem(
    modifier: Modifier = Modifier,
    onItemClicked: (RegionResult) -> Unit,
    regionResult: RegionResult
) {
    // All three arguments pass through unchanged, so the caller's modifier and click handler apply
    // to the whole content.
    return SearchItemContent(modifier, onItemClicked, regionResult)
}

@Composable
fun SearchItemContent(
    modifier: Modifier = Modifier,
    onItemClicked: (RegionResult) -> Unit,
    regionResult: RegionResult

) {
    // clickable is set on the outer column, so the tap area covers the padded row and the divider
    // alike, and the lambda captures this item's regionResult.
    Column(
        modifier = modifier.clickable { onItemClicked(regionResult) }.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One theme padding value is used on both axes; it pads only the text row, not the
        // divider.
        Row(
            modifier = Modifier.padding(horizontal = AsanaTheme.dimensions.padding, vertical = AsanaTheme.dimensions.padding).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = regionResult.city,
                color = MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.9f),
                fontSize = AsanaTheme.fontSizes.title,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
            )

            Text(
                text = regionResult.province,
                color = MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.78f),
                fontSize = AsanaTheme.fontSizes.captionFontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
            )
        }
        // The divider sits outside the padded row, so it spans the column's full width edge to
        // edge.
        Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.getLightGrey())
    }
}

@Preview
@Composable
fun SearchItemPreview() {
}
