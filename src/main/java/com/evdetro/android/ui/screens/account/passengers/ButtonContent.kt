/*
 * Holds a private composable lambda with a `RowScope` receiver that lays out a white text label, a
 * theme-spaced gap and a white 16dp call icon, in that order. Because of its receiver type, it
 * fits content slots typed `RowScope.() -> Unit`, such as a Material3 button's. Being private, it
 * can only be referenced within this file.
 */
package com.evdetro.android.ui.screens.account.passengers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

/**
 * The order of emission fixes the positions along the row: text first, then the spacer, then the
 * icon. All colours are hard-coded white rather than taken from the theme.
 */
private val buttonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        "تماس",
        color = Color.White,
        fontSize = AsanaTheme.fontSizes.body,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        textAlign = TextAlign.Center,
    )
    Spacer(Modifier.width(AsanaTheme.dimensions.spacing))
    Icon(
        painter = painterResource(R.drawable.ic_call_24),
        contentDescription = "Icon",
        modifier = Modifier.size(16.dp),
        tint = Color.White
    )
}
