/*
 * Renders a tappable description card for an add screen in one of two forms, chosen by whether the
 * description text is empty. AddDescriptionBox is the entry point. It sends an empty string to
 * EmptyAddDescriptionBox, a fixed-height card with one centered icon that fires the add callback.
 * It sends any other string to FilledAddDescriptionBox, a card that grows with its content,
 * showing a header row and the text, which fires the edit callback. No state is held here: the
 * caller owns the description, and the card shows new text only when recomposed with it.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack

/**
 * The caller's modifier is passed unchanged to whichever variant is chosen, so parent size or
 * padding constraints apply in both states.
 */
@Composable
fun AddDescriptionBox(
    modifier: Modifier = Modifier,
    onEditDescriptionClicked: () -> Unit,
    onAddDescriptionClicked: () -> Unit,
    description: String
) {
    // Only the exact empty string counts as empty; a string such as " " is not equal to "" and so
    // renders the filled card with blank body text.
    if (description == "")
        EmptyAddDescriptionBox(modifier, onAddDescriptionClicked)
    else
        FilledAddDescriptionBox(modifier, onEditDescriptionClicked, description)
}

@Composable
fun EmptyAddDescriptionBox(
    modifier: Modifier = Modifier,
    onAddDescriptionClicked: () -> Unit,
) {
    // Height is fixed at 80dp, the same as the filled card's minimum, so the box never gets
    // shorter when switching between states. The light grey border marks it as unset, against the
    // navy border of the filled variant.
    Card(
        modifier = modifier
            .clickable { onAddDescriptionClicked() }
            .height(80.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.getLightGrey())
    ) {
        // The Box fills only the width and takes its height from the card, so Center alignment
        // puts the 24dp icon in the middle of the 80dp card.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The tint keeps the ambient content color and lowers alpha to 0.7, dimming the icon
            // without choosing a new color.
            Icon(
                painter = painterResource(id = R.drawable.other_info_24),
                contentDescription = "Add Description Icon",
                modifier = Modifier.size(24.dp),
                tint = LocalContentColor.current.copy(alpha = 0.7f),
            )
        }
    }
}

@Composable
fun FilledAddDescriptionBox(
    modifier: Modifier = Modifier,
    onEditDescriptionClicked: () -> Unit,
    text: String
) {
    // heightIn(min = 80.dp) lets long text grow the card downward, while short text never shrinks
    // it below the empty card's height.
    Card(
        modifier = modifier
            .clickable { onEditDescriptionClicked() }
            .heightIn(min = 80.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.getNavy())
    ) {
        // Padding is applied before fillMaxWidth, so the header and body are inset by
        // contentPadding on every side of the card.
        Column(
            modifier = Modifier
                .padding(AsanaTheme.dimensions.contentPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.other_info_24),
                    contentDescription = "Add Icon",
                    modifier = Modifier.size(24.dp),
                    tint = LocalContentColor.current.copy(alpha = 0.8f),
                )
                // weight(1f) gives the label all the row width left after the two 24dp icons,
                // pushing the edit icon to the far end. Once a weighted child fills the row,
                // Center arrangement has no visible effect.
                Text(
                    text = "توضیحات",
                    modifier = Modifier
                        .padding(start = AsanaTheme.dimensions.innerPadding)
                        .weight(1f),
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.titleSize,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily
                )
                Icon(
                    painter = painterResource(id = R.drawable.edit_svgrepo_com1),
                    contentDescription = "Add Icon",
                    modifier = Modifier.size(24.dp),
                    tint = LocalContentColor.current.copy(alpha = 0.8f),
                )
            }
            // The body shares the label's start inset and sits contentPadding below the header.
            // fontSize is passed directly while line height comes through style; explicit
            // parameters take precedence over style values.
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = AsanaTheme.dimensions.innerPadding,
                        end = AsanaTheme.dimensions.innerPadding,
                        top = AsanaTheme.dimensions.contentPadding
                    )
                    .fillMaxWidth(),
                color = LocalContentColor.current.copy(alpha = 0.7f),
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                style = TextStyle(
                    lineHeight = AsanaTheme.fontSizes.bodyLineHeight,
                )
            )
        }
    }
}

/**
 * Each preview renders a variant directly with no-op callbacks, bypassing the empty-string
 * dispatch.
 */
@Preview
@Composable
private fun EmptyDescriptionBoxPreview() {
    EmptyAddDescriptionBox(onAddDescriptionClicked = {})
}

@Preview
@Composable
private fun FilledDescriptionBoxPreview() {
    // Long sample text exercises wrapping and the card growing past its 80dp minimum height.
    FilledAddDescriptionBox(
        onEditDescriptionClicked = {},
        text = " \u0628\u0627 \u0639\u0631\u0636 \u0633\u0644\u0627\u0645 \u0648 \u0627\u0631\u0627\u062f\u062a \u062d\u0631\u06a9\u062a \u0631\u0627\u0633 \u0633\u0627\u0639\u062a \u0627\u0646\u062c\u0627\u0645 \u062e\u0648\u0627\u0647\u062f \u0634\u062f\u060c \u0628\u0627\u0631 \u0628\u0631\u0627\u06cc \u0647\u0631 \u0634\u062e\u0635 \u0628\u0647 \u0627\u0646\u062f\u0627\u0632\u0647 \u06cc\u06a9 \u0686\u0645\u062f\u0627\u0646 \u0642\u0627\u0628\u0644 \u0642\u0628\u0648\u0644 \u0627\u0633\u062a."
    )
}
