package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.grey

/**
 * Leading icon for the date field. Its tint switches from grey to the scheme color once
 * the date is non-empty, the same rule StartDateLabel uses.
 */
class DateIcon(val date: String) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = 2131165323),
            contentDescription = "Target Icon",
            modifier = Modifier.size(24.dp),
            tint = if (date.isEmpty()) grey else MaterialTheme.colorScheme.getNavy()
        )
    }
}
