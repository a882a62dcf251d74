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

/**
 * Origin field icon. Its tint follows the same null-region rule as OriginLabel, so both stay
 * grey until a region is picked.
 */
class OriginIcon(private val region: RegionResult?) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_route_origin),
            contentDescription = "Name Icon",
            modifier = Modifier.size(24.dp),
            tint = if (region == null) grey else MaterialTheme.colorScheme.getNavy()
        )
    }
}
