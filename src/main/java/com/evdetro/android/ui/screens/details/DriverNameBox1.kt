package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.schemeColor8

/**
 * Draws a padded row with the car icon, the fixed title and the given label.
 */
@Composable
fun DriverNameBox1(label: String) {
    val modifier = Modifier
        .padding(
            horizontal = AsanaTheme.dimensions.cardPadding,
            vertical = AsanaTheme.dimensions.cardPadding
        )
    val verticalAlignment = Alignment.CenterVertically
    val horizontalArrangement = Arrangement.Start
    Row(modifier, horizontalArrangement, verticalAlignment) {
        val iconModifier = Modifier.size(20.dp)
        Icon(
            painterResource(R.drawable.car_icon),
            "Driver Icon",
            iconModifier,
            MaterialTheme.colorScheme.schemeColor8,
        )
        Spacer(Modifier.width(AsanaTheme.dimensions.iconSpacing))
        // Weights 2 and 6 split the leftover width 1:3. With 320dp left, the title gets 80dp
        // and the label 240dp.
        val titleModifier = Modifier.weight(2.0f, true)
        val titleSize = AsanaTheme.fontSizes.titleSize
        val fontWeight = FontWeight.Medium
        val family = fontFamily
        Text(
            "راننده سفر",
            titleModifier,
            MaterialTheme.colorScheme.schemeColor8,
            titleSize,
            null,
            fontWeight,
            family,
        )

        /**
         * The RowScope.weight modifier allows you to specify how much space
         * this Text should take relative to others.
         */
        val labelModifier = Modifier
            .weight(6.0f, true)
            .padding(start = AsanaTheme.dimensions.textSpacing)
        val bodySize = AsanaTheme.fontSizes.body
        Text(
            label,
            labelModifier,
            MaterialTheme.colorScheme.schemeColor8,
            bodySize,
            null,
            fontWeight,
            family,
            textAlign = TextAlign.End
        )
    }
}
