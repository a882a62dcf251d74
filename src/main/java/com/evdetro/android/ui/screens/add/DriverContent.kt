/*
 * Shows or hides the driver form with an animation driven by isVisible. It passes every value and
 * callback unchanged to ColumnDriverContent and adds the focus manager and keyboard controller
 * that it reads from the composition.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * On enter, the form slides up from one full height below its place while fading in, and on exit
 * the motion is reversed. Both slides last 500 ms, the fades use default timing, and the form
 * leaves composition once the exit finishes.
 */
@Composable
fun DriverContent(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    plateNumber: String,
    onPlateNumberChange: (String) -> Unit,
    vehicle: String,
    onVehicleChange: (String) -> Unit,
    driverFare: String,
    onDriverFareChange: (String) -> Unit
) {
    // Both are read here from the current composition and passed down. The keyboard controller can
    // be null when none is available.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Driver Section
    AnimatedVisibility(
        modifier = modifier,
        visible = isVisible,
        enter = slideInVertically(
            initialOffsetY = { it },
            animationSpec = tween(durationMillis = 500)
        ) + fadeIn(),
        exit = slideOutVertically(
            targetOffsetY = { it },
            animationSpec = tween(durationMillis = 500)
        ) + fadeOut()
    ) {
        ColumnDriverContent(
            plateNumber = plateNumber,
            onPlateNumberChange = onPlateNumberChange,
            vehicle = vehicle,
            onVehicleChange = onVehicleChange,
            driverFare = driverFare,
            onDriverFareChange = onDriverFareChange,
            focusManager = focusManager,
            keyboardController = keyboardController
        )
    }
}
