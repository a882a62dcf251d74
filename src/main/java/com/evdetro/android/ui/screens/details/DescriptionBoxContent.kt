package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.schemeColor8

/**
 * The description box's content: the icon and title, then the description or, when it is empty,
 * a fallback text.
 */
@Composable
fun DescriptionBoxContent(
    description: String
) {
    val columnModifier = Modifier
        .padding(AsanaTheme.dimensions.cardPadding, AsanaTheme.dimensions.cardPadding)
        .fillMaxWidth()
    val verticalArrangement = Arrangement.Top
    val horizontalAlignment = Alignment.Start
    Column(columnModifier, verticalArrangement, horizontalAlignment) {
        val verticalAlignment = Alignment.CenterVertically
        val horizontalArrangement = Arrangement.Start
        val weight = FontWeight.Medium
        val family = fontFamily
        Row(Modifier, horizontalArrangement, verticalAlignment) {
            val iconRes = painterResource(2131165337)
            val contentDesc = "Description Icon"
            val iconModifier = Modifier.size(20.dp)
            val iconTint = MaterialTheme.colorScheme.schemeColor8

            Icon(iconRes, contentDesc, iconModifier, iconTint)

            Spacer(Modifier.width(AsanaTheme.dimensions.iconSpacing))

            val labelSize = AsanaTheme.fontSizes.titleSize
            val labelText = "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0633\u0641\u0631"
            val labelColor = MaterialTheme.colorScheme.schemeColor8

            Text(
                text = labelText,
                color = labelColor,
                fontSize = labelSize,
                fontWeight = weight,
                fontFamily = family,
            )
        }

        Spacer(Modifier.height(AsanaTheme.dimensions.itemSpacing))

        val contentModifier = Modifier.padding(start = AsanaTheme.dimensions.itemSpacing)
        // Only a zero-length description is replaced by the fallback text. A whitespace-only
        // description is shown as is.
        var displayText = description
        if (displayText.length == 0) {
            displayText = "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a\u06cc \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a."
        }
        // The body text uses the primary text colour at 80% opacity.
        val textColor = MaterialTheme.colorScheme.schemeColor8.copy(alpha = 0.8f)
        val textSize = AsanaTheme.fontSizes.body

        Text(
            text = displayText,
            modifier = contentModifier,
            color = textColor,
            fontSize = textSize,
            fontWeight = weight,
            fontFamily = family,
        )
    }
}
