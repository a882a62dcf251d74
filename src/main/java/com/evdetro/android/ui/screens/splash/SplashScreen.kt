package com.evdetro.android.ui.screens.splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

/**
 * Receiver is RowScope, so this must be invoked inside a Row, such as button content. Label and
 * icon share contentColor so both match; the Spacer keeps them apart by the theme spacing.
 */
val refreshIcon: @Composable RowScope.() -> Unit = {
    val contentColor = Color.d
    val fontSize = AsanaTheme.fontSizes.button
    Text(
        text = "تلاش مجدد",
        color =contentColor,
        fontSize = fontSize,
        fontWeight = FontWeight.t,
        fontFamily = fontFamily

    )
    Spacer(modifier = Modifier.width(AsanaTheme.dimensions.spacing))
    Icon(
        imageVector =Icons.Filled.Refresh,
        contentDescription = "Refresh Icon",
        tint = contentColor,
        modifier = Modifier
            .size(24.dp)
    )
}
