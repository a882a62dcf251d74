package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.schemeColor8
import com.evdetro.android.utils.Chips

/**
 * Icon slot for the woman chip. The tint depends only on whether the captured Chips value is
 * Chips.Woman.
 */
@Composable
internal fun FemaleChipIconLambda(chips: Chips) {
    val iconModifier = Modifier.size(24.dp)
    val painter = painterResource(2131165345)
    // Chips.Woman gets Color.White. Any other value uses scheme color 8.
    val iconTint: Color = if (chips is Chips.Woman) {
        Color.White
    } else {
        MaterialTheme.colorScheme.schemeColor8
    }

    Icon(painter, "Female Icon", iconModifier, iconTint)
}
