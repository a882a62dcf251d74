/*
 * Draws the destination field's leading icon, whose tint shows whether a region has been chosen.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.grey

class DestinationIcon(private val region: RegionResult?) {
    @Composable
    operator fun invoke() {
        // Tint depends only on nullness: a null region gives grey, and any RegionResult, whatever
        // its contents, gives the scheme's getNavy.
        Icon(
            painter = painterResource(id = R.drawable.ic_recipient),
            contentDescription = "Target Icon",
            modifier = Modifier.size(24.dp),
            tint = if (region == null) grey else MaterialTheme.colorScheme.getNavy()
        )
    }
}
