package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.schemeColor8
import com.evdetro.android.utils.Chips

/**
 * The icon tint follows the same rule as the male label. A null chips value, or any other
 * selection, gets the scheme colour.
 */
@Composable
internal fun SupervisorBox1162(chips: Chips?) {
    val modifier = Modifier.size(24.dp)
    // انتخاب آیکون
    val painter = painterResource(R.drawable.male_icon)
    // The icon is highlighted while the male chip is selected.
    val tint = if (chips is Chips.Man) {
        Color.White
    } else {
        MaterialTheme.colorScheme.schemeColor8
    }
    Icon(
        painter,
        "Male Icon",
        modifier,
        tint,
    )
}
