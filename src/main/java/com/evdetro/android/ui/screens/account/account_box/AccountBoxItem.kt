/*
 * Draws one labelled account row: a dimmed caption on top, then a line holding an icon, the value
 * text and an optional pencil button. Every value comes from parameters. Its only behaviour is
 * calling onEditButtonClicked when the pencil is tapped, and the button is left out entirely when
 * showEditButton is false.
 */
package com.evdetro.android.ui.screens.account.account_box

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.captionFontSize

/**
 * iconRes is passed to painterResource, so it must be a drawable resource id. showEditButton
 * defaults to true, so callers hide the pencil only by passing false.
 */
@Composable
fun AccountBoxItem(
    subTitle: String,
    title: String,
    iconRes: Int,
    onEditButtonClicked: () -> Unit,
    showEditButton: Boolean = true
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The caption uses near-black at 0.6 alpha, lighter than the icons at 0.78 and the value
        // at full opacity, which gives the caption, the icons and the value three distinct levels
        // of emphasis.
        Text(
            text = subTitle,
            modifier = Modifier,
            color = MaterialTheme.colorScheme.getNearBlack()
                .copy(alpha = .6f),
            fontSize = AsanaTheme.fontSizes.captionFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        )
        // topSpacing separates the caption from the value line, and CenterVertically keeps the
        // 24.dp icons level with the text even when the text is taller.
        Row(modifier = Modifier.padding(top = AsanaTheme.dimensions.topSpacing),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start){
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.getNearBlack().copy(alpha = .78f)
            )
            // weight(1f, fill = false) limits long text to the width left after the icon and the
            // pencil, so the button is never pushed off the row. Because fill is false, short text
            // does not stretch, and the pencil sits right after the text instead of at the row's
            // end.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(horizontal = AsanaTheme.dimensions.spacing),
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.title,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            )
            // When this is false the IconButton is never composed, so the row holds only the icon
            // and the text.
            if (showEditButton) {
                // The button is sized 24.dp to match the leading icon, and the pencil inside it is
                // drawn smaller at 18.dp with the same 0.78 alpha tint.
                IconButton(
                    onClick = onEditButtonClicked,
                    modifier = Modifier
                        .size(24.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_pencil),
                        contentDescription = "Edit Icon",
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.getNearBlack()
                            .copy(alpha = .78f)
                    )
                }
            }
        }

    }
}
