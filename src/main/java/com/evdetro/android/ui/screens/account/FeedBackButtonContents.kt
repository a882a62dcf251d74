package com.evdetro.android.ui.screens.account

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
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

/**
 * Icon and label share the white color contentColor, so the enclosing button must provide a contrasting
 * background. The 24dp icon and iconTextSpacing gap match telegramButtonContent.
 */
val eittaButtonContent: @Composable RowScope.() -> Unit = {
    val contentColor = Color.White
    Icon(
        painter = painterResource(2131165342),
        contentDescription = "Eitta Icon",
        modifier = Modifier.size(24.dp),
        tint = contentColor
    )
    Spacer(modifier = Modifier.width(AsanaTheme.dimensions.iconTextSpacing))
    Text(
        text = "\u0627\u06cc\u062a\u0627",
        color = contentColor,
        fontSize = AsanaTheme.fontSizes.button,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily
    )
}

/**
 * Same layout as eittaButtonContent. Only the drawable, content description and label text differ.
 */
val telegramButtonContent: @Composable RowScope.() -> Unit = {
    val contentColor = Color.White
    Icon(
        painter = painterResource(2131165370),
        contentDescription = "Telegram Icon",
        modifier = Modifier.size(24.dp),
        tint = contentColor
    )
    Spacer(modifier = Modifier.width(AsanaTheme.dimensions.iconTextSpacing))
    Text(
        text = "\u062a\u0644\u06af\u0631\u0627\u0645",
        color = contentColor,
        fontSize = AsanaTheme.fontSizes.button,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily
    )
}
