package com.evdetro.android.ui.screens.details

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.schemeColor8
import com.evdetro.android.utils.Chips

/**
 * The text is highlighted only for Chips.Man. A null chips value, or any other selection, uses the
 * scheme colour.
 */
@Composable
internal fun SupervisorBox1161(chips: Chips?) {
    // The text is highlighted while the male chip is selected.
    val color = if (chips is Chips.Man) {
        Color.White
    } else {
        MaterialTheme.colorScheme.schemeColor8
    }
    val labelSize = AsanaTheme.fontSizes.label
    val family = fontFamily
    Text(
        /**
         * متنی که برای مرد نمایش داده می شود.
         */
        "آقا",
        Modifier,
        color,
        labelSize,
        null,
        FontWeight.Medium,
        family,
    )
}
