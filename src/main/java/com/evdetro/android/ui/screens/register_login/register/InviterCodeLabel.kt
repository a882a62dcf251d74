/*
 * Renders the label for the inviter-code field in the shared font and label size, coloured by the
 * inviter code captured when the object is built.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.fontFamily

internal class InviterCodeLabel(
    private val inviterCode: String
) {
    @Composable
    operator fun invoke() {
        Text(
            color = if (inviterCode.isEmpty())
                grey
            else
                MaterialTheme.colorScheme.getNavy(),
            fontFamily = fontFamily,
            text = "کد معرف (اختیاری)",
            fontSize = AsanaTheme.fontSizes.label,
            fontWeight = FontWeight.Normal
        )
    }
}
