/*
 * Draws a selectable tile: a white rounded card with a centered image and title that reports taps
 * through a callback. When selected, it switches its border and title colors and shows a small
 * circular badge in the top-start corner. The caller owns the selection state, because the tile
 * only reads isSelected and never changes it, so the callback must update that state for the look
 * to change. A preview renders one unselected tile at a fixed size.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.grey

/**
 * The tile has no size of its own, so the caller's modifier must constrain it; otherwise the inner
 * fillMaxSize box takes all available space.
 */
@Composable
fun AddCustomChips(
    onChipsClicked: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    isSelected: Boolean = false
) {
    // The border is 1dp navy when selected and light grey otherwise, while the container stays
    // white in both states.
    Card(
        modifier = modifier.clickable {
            // The clickable is chained after the caller's modifier, so any padding the caller sets
            // lies outside the tappable area.
            onChipsClicked()
        },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(
            width = 1.dp,
            color = if (isSelected) MaterialTheme.colorScheme.getNavy() else MaterialTheme.colorScheme.getLightGrey()
        )
    ) {
        // A filling Box lets the badge pin to TopStart while the column centers on its own, so the
        // badge draws over the column if the two meet.
        Box(modifier = Modifier.fillMaxSize()) {

            // Selection badge in the top-start corner
            if (isSelected) {
                // Padding comes before the clip, background and size, so the 24dp navy circle sits
                // inset from the corner by the theme spacing.
                Box(
                    modifier = Modifier
                        .padding(AsanaTheme.dimensions.spacing)
                        .align(alignment = Alignment.TopStart)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.getNavy())
                        .size(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The 12dp icon centered in the 24dp circle leaves a 6dp navy ring around it.
                    Icon(
                        painter = painterResource(R.drawable.ic_add),
                        contentDescription = "Add Icon",
                        modifier = Modifier.size(12.dp),
                        tint = Color.White
                    )
                }
            }



            Column(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image stays 64dp whatever the tile size, so a 135dp tile keeps room for the
                // spacer and title.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "Add Icon",
                    modifier = Modifier
                        .size(64.dp)
                )
                Spacer(modifier = Modifier.height(AsanaTheme.dimensions.spacing))
                // The title is near-black when selected and plain grey otherwise, matching the
                // border change.
                Text(
                    text = title,
                    color = if (isSelected) MaterialTheme.colorScheme.getNearBlack() else grey,
                    fontSize = AsanaTheme.fontSizes.chipTitle,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                )
            }
        }
    }
}


/**
 * Renders one unselected tile at 135dp with an empty click handler.
 */
@Preview(showBackground = true)
@Composable
fun AddCustomChipsPreview() {
    AddCustomChips(
        onChipsClicked = {

        },
        title = "\u0631\u0627\u0646\u0646\u062f\u0647 \u0647\u0633\u062a\u0645",
        iconRes = R.drawable.truck,
        modifier = Modifier.size(135.dp),
        isSelected = false
    )
}
