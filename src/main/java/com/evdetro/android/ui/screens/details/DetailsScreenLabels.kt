/*
 * Provides two grey placeholder texts and one white button label as top-level composable lambdas.
 * The two placeholders share identical styling and differ only in their string. They use Medium
 * weight, whereas the add screen's hint uses Normal.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.captionFontSize

/**
 * Typed as a no-argument composable so it can be passed directly as a text field's placeholder
 * slot.
 */
val namePlaceholder: @Composable () -> Unit = {
    Text(
        "لطفا نام و نام خانوادگی سرپرست را وارد نمایید",
        color = grey,
        fontSize = AsanaTheme.fontSizes.captionFontSize,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily
    )
}

/**
 * Uses the same colour, size, weight and font as namePlaceholder, so any styling change must be
 * made in both.
 */
val phonePlaceholder: @Composable () -> Unit = {
    Text(
        "لطفا تلفن همراه سرپرست را وارد نمایید",
        color = grey,
        fontSize = AsanaTheme.fontSizes.captionFontSize,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily
    )
}

/**
 * This button label uses fontSizes.button, whereas submitButtonLabel in the add screen uses
 * fontSizes.body.
 */
val bookingButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        "تایید و رزرو نهایی",
        color = Color.White,
        fontSize = AsanaTheme.fontSizes.button,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily
    )
}
