/*
 * Draws a loading placeholder for the account card. A full-width Box holds a padded column of rows
 * at the top-start and a circle at the top-end. Both children share the top cardPadding inset.
 * Because the avatar is declared second, it is drawn over the column wherever the two overlap.
 */
package com.evdetro.android.ui.screens.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.utils.shimmerBrush

// Card content shown while the account loads: three placeholder rows and a round shimmering avatar.
val accountLoaderCardContent: @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Padding comes before fillMaxWidth, so the rows span the card width minus twice
        // cardPadding.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    horizontal = AsanaTheme.dimensions.cardPadding,
                    vertical = AsanaTheme.dimensions.cardPadding
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            AccountLoaderBoxItem()
            AccountLoaderBoxItem()
            AccountLoaderBoxItem()
        }
        // Padding sits outside clip and background, so the inset stays transparent. Clip precedes
        // background, so the shimmer fills only the 64dp circle.
        Box(
            modifier = Modifier
                .padding(top = AsanaTheme.dimensions.cardPadding, end = AsanaTheme.dimensions.cardPadding)
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .background(shimmerBrush())
                .size(64.dp)
        )
    }
}
