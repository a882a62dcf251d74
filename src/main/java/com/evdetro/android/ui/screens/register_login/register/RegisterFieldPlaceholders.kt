/*
 * Holds three placeholder lambdas for the name, inviter code and email fields. Each draws one
 * fixed Persian hint in grey at the theme's caption size, in the app font family at normal weight.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.captionFontSize

/**
 * The styling is repeated in each placeholder rather than shared, so a style change has to be made
 * in all three.
 */
internal val namePlaceholder: @Composable () -> Unit = {
    Text(
        text = "لطفا نام و نام خانوادگی خود را وارد نمایید",
        color = grey,
        fontSize = AsanaTheme.fontSizes.captionFontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
}

internal val inviterCodePlaceholder: @Composable () -> Unit = {
    Text(
        text = "لطفا کد معرف خود را وارد نمایید",
        color = grey,
        fontSize = AsanaTheme.fontSizes.captionFontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
}

/**
 * Uses the same styling as the two above; only the hint text differs.
 */
internal val emailPlaceholder: @Composable () -> Unit = {
    Text(
        text = "لطفا ایمیل خود را وارد نمایید",
        color = grey,
        fontSize = AsanaTheme.fontSizes.captionFontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
}
