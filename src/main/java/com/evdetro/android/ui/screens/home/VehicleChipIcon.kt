package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Chips

/**
 * Icon for the vehicle chip, tinted by the same key test as VehicleChipLabel so icon and text
 * change together. A null chips falls back to getNearBlack.
 */
class VehicleChipIcon(private val chips: Chips?) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_car_side),
            contentDescription = "Vehicle Icon",
            modifier = Modifier.size(22.dp),
            tint = if (chips?.key == "vehicle_chips") Color.White else MaterialTheme.colorScheme.getNearBlack()
        )
    }
}
