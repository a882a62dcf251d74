/*
 * Draws one tappable support row: a full-width column holding an icon-and-title row above a 1 dp
 * divider. Spacing, font size and the divider inset come from AsanaTheme, while colors come from
 * the Material color scheme through the getNearBlack and getLightGrey helpers. The showDivider
 * flag changes only the divider's color, so every row keeps the same height whether or not its
 * line is visible.
 */
package com.evdetro.android.ui.screens.account.support

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNearBlack

/**
 * One tappable support row: icon and title share one tint, which defaults to the scheme's near-black,
 * with a divider below them.
 */
@Composable
fun SupportSectionItem(
    modifier: Modifier = Modifier,
    onItemClicked: () -> Unit,
    @DrawableRes iconRes: Int,
    title: String,
    color: Color = MaterialTheme.colorScheme.getNearBlack(),
    showDivider: Boolean = true,
) {
    // clickable comes after the size modifiers, so the tap target spans the full width and covers
    // both the text row and the divider area, not just the icon and title.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // The handler is called with no arguments and the row keeps no state of its own,
                // so the caller decides everything that happens on a tap.
                onItemClicked()
            }
    ) {
        // The same itemSpacing value serves as the top padding here, the gap between icon and
        // title, and the divider's top padding, which keeps the spacing around the row even.
        Row(
            modifier = Modifier
                .padding(top = AsanaTheme.dimensions.itemSpacing)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The icon is drawn at a fixed 20 dp whatever the drawable's own size, and it takes
            // the same tint as the title.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "Icon",
                modifier = Modifier
                    .size(20.dp),
                tint = color
            )

            Spacer(modifier = Modifier.width(AsanaTheme.dimensions.itemSpacing))

            // fontFamily is the top-level value imported from the theme package, not a member of
            // AsanaTheme.
            Text(
                text = title,
                fontSize = AsanaTheme.fontSizes.itemTitle,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                color = color,
            )
        }

        // The divider is always laid out; it is only made invisible when not shown
        Divider(
            modifier = Modifier
                .padding(
                    start = AsanaTheme.dimensions.dividerStartInset,
                    top = AsanaTheme.dimensions.itemSpacing
                )
                .height(1.dp)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = if (showDivider) MaterialTheme.colorScheme.getLightGrey() else Color.Transparent,
        )
    }
}
