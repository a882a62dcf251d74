/*
 * Provides one composable lambda that draws a placeholder with a grey add icon above a grey
 * caption text. The lambda is typed with a ColumnScope receiver but lays out its own nested
 * Column. That Column fills all the space the caller gives it and centres its children both
 * vertically and horizontally. Spacing between icon and text comes from the theme's dimensions.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.captionFontSize

/**
 * The inner Column uses fillMaxSize, so the icon and text are centred in the caller's full bounds.
 * If the parent does not constrain its size, the placeholder stretches to whatever size it is
 * given.
 */
val emptyStateContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon size is fixed at 32.dp and does not scale with the theme's caption font size.
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add Icon",
            modifier = Modifier.size(32.dp),
            tint = grey
        )
        // The gap comes from AsanaTheme.dimensions.spacing, so changing that theme value also
        // changes this placeholder.
        Spacer(
            modifier = Modifier.height(AsanaTheme.dimensions.spacing)
        )
        // grey and the caption size match the hint styling in the bottom sheet, keeping
        // placeholder text uniform across these screens.
        Text(
            "اگر توضیحاتی در مورد سفر خود دارید وارد نمایید",
            color = grey,
            fontSize = AsanaTheme.fontSizes.captionFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        )
    }
}
