/*
 * Draws a Material 3 button for dialogs, where the caller sets the background, shape and label
 * styling; by default the corners are rounded to 8 percent. A click goes straight to the supplied
 * callback.
 */
package com.evdetro.android.ui.components.dialogs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

/**
 * Callers must pass containerColor, textColor and text because they have no defaults.
 */
@Composable
fun DialogButton(
    modifier: Modifier = Modifier,
    onDialogButtonClicked: () -> Unit,
    containerColor: Color,
    shape: RoundedCornerShape = RoundedCornerShape(8),
    fontSize: TextUnit = AsanaTheme.fontSizes.button,
    fontWeight: FontWeight = FontWeight.Medium,
    textColor: Color,
    text: String,
) {
    // Only containerColor is overridden, so disabled colors keep the ButtonDefaults values.
    Button(
        onClick = onDialogButtonClicked,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
        )
    ) {
        // The font family comes from the theme rather than a parameter, so every caller gets the
        // same typeface.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
        )
    }
}
