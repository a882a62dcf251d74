/*
 * Defines three stateless composable lambdas as top-level values, so callers can pass them
 * straight into slot parameters without building new lambdas. The three are a close icon, a grey
 * caption-sized hint text and a white label meant for a row-scoped slot. Each reads its font size
 * and font family from the shared theme when it composes.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.captionFontSize

/**
 * The tint is read from LocalContentColor at composition time and its alpha is reduced to 0.8, so
 * the icon follows the content colour of whatever container hosts it.
 */
val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close Icon",
        tint = LocalContentColor.current.copy(alpha = 0.8f)
    )
}

val descriptionHint: @Composable () -> Unit = {
    Text(
        "شرایط سفر، اقلام همراه، میزان ظرفیت و حجم بار، محل توقف و ...",
        color = grey,
        fontSize = AsanaTheme.fontSizes.captionFontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
}

/**
 * The RowScope receiver lets this fit slots that expect RowScope content, such as a Material3
 * button's content. Its colour is fixed white rather than taken from the theme.
 */
val submitButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        "ثبت توضیحات",
        color = Color.White,
        fontSize = AsanaTheme.fontSizes.body,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily
    )
}
