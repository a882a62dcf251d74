package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.schemeColor7
import com.evdetro.android.ui.theme.paletteColor7

/**
 * Tints the user icon by whether the captured value is empty; an empty string selects
 * paletteColor7.
 */
@Composable
internal fun SupervisorBox112(value: String) {
    val modifier = Modifier.size(24.dp)
    // انتخاب آیکون
    val painter = painterResource(R.drawable.user_icon)
    // The tint depends on whether the field is empty.
    val tint = if (value.isEmpty()) {
        paletteColor7
    } else {
        MaterialTheme.colorScheme.schemeColor7
    }
    Icon(
        painter,
        "User Icon",
        modifier,
        tint,
    )
}
