/*
 * Exposes a Lottie animation's current progress as a () -> Float, reading the state again on every
 * call.
 */
package com.evdetro.android.ui.screens.register_login.register

import com.airbnb.lottie.compose.LottieAnimationState

internal class LottieProgressFraction(
    private val progressState: LottieAnimationState
) : () -> Float {
    override fun invoke() = progressState.value
}
