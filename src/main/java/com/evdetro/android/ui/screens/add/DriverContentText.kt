/*
 * Shows a constant label in the theme font and label size. Its color shows whether a car value is
 * present.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.getNavy

@Composable
fun DriverContentText(
    car: String
) {
    // The car argument only sets the color and is never displayed. An empty string gives grey, and
    // anything else gives navy.
    Text(
        text = "نوع خودرو",
        // Hint color while no value has been chosen yet
        color = if (car.isEmpty()) grey else MaterialTheme.colorScheme.getNavy(),
        fontSize = AsanaTheme.fontSizes.label,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
}
