/*
 * Draws the fixed phone-number label using the theme's label font size and normal weight. Its
 * color depends only on whether the phone text is empty.
 */
package com.evdetro.android.ui.screens.register_login.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.getNavy

@Composable
internal fun LoginScreenContentPhoneLabel(
    phone: String,
) {
    val fontSizes = AsanaTheme.fontSizes
    val fontSize = fontSizes.label
    // An empty field shows the label in the hint color
    val labelColor = if (phone.isEmpty()) {
        grey
    } else {
        // Any non-empty text, even a single character, switches the label to the navy color taken
        // from the current Material color scheme.
        MaterialTheme.colorScheme.getNavy()
    }
    Text(
        text = "شماره موبایل",
        color = labelColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
    )
}
