package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.schemeColor4

/**
 * The painter and tint are resolved when composed, so the icon follows the current color scheme.
 */
private val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131165335),
        contentDescription = "Close Icon",
        tint = MaterialTheme.colorScheme.schemeColor4
    )
}

/**
 * Same resource, description and tint as closeIcon.
 */
private val clearIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131165335),
        contentDescription = "Close Icon",
        tint = MaterialTheme.colorScheme.schemeColor4
    )
}

/**
 * Same resource, description and tint as closeIcon.
 */
private val dismissIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131165335),
        contentDescription = "Close Icon",
        tint = MaterialTheme.colorScheme.schemeColor4
    )
}

/**
 * The RowScope receiver fits the content slot of Material 3 buttons. The text color is fixed white
 * rather than taken from the theme.
 */
private val searchButtonLabelLambda: @Composable RowScope.() -> Unit = {
    Text(
        "جستجو",
        color = Color.White,
        fontSize = AsanaTheme.fontSizes.button,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily
    )
}
