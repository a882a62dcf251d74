/*
 * Draws a full-width rounded card holding an info icon and one line of text. The card's light blue
 * fill is paired with a dark blue border, icon and text, and spacing and font size come from
 * AsanaTheme. A preview renders it with sample text.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.darkBlue
import com.evdetro.android.ui.theme.lightBlue

/**
 * The caller's modifier is applied to the outer Card ahead of the card's own height and width
 * settings. infoText is shown exactly as passed.
 */
@Composable
fun InfoBox(
    modifier: Modifier = Modifier,
    infoText: String
) {
    Card(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = lightBlue),
        border = BorderStroke(1.dp, darkBlue),
    ) {
        // The theme's vertical and horizontal paddings inset the row inside the border, and the
        // icon and text are centred vertically.
        Row(
            modifier = Modifier
                .padding(
                    vertical = AsanaTheme.dimensions.verticalPadding,
                    horizontal = AsanaTheme.dimensions.horizontalPadding
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon, text and border all share darkBlue against the lightBlue fill.
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = "Info Icon",
                modifier = Modifier.size(24.dp),
                tint = darkBlue
            )
            // The start padding reuses horizontalPadding as the gap between the icon and the text.
            Text(
                text = infoText,
                modifier = Modifier.padding(start = AsanaTheme.dimensions.horizontalPadding),
                color = darkBlue,
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            )
        }

    }
}

/**
 * Exists only for the IDE preview and passes fixed sample text.
 */
@Preview
@Composable
fun InfoBoxPreview() {
    InfoBox(infoText = "با عرض سلام و ارادت خدمت شما")
}
