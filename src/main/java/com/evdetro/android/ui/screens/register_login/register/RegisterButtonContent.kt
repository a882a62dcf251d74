/*
 * Supplies the inner content of the register button: a small white spinner while loading, and bold
 * white button text otherwise. It takes the button's RowScope as an argument so that the spinner
 * can use row alignment.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

internal class RegisterButtonContent(
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = with(scope) {
                    Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                },
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // The text replaces the spinner completely, so the two are never shown at the same
            // time.
            Text(
                text = "تایید و ثبت نام",
                color = Color.White,
                fontSize = AsanaTheme.fontSizes.button,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily
            )
        }
    }
}
