/*
 * Exposes the Lottie animation's progress as a Float-returning lambda, which reads the current
 * value on each call.
 */
package com.evdetro.android.ui.screens.register_login.login

import com.airbnb.lottie.compose.LottieAnimationState

internal class LoginScreenContentProgress(
    private val progressState: LottieAnimationState,
) : () -> Float {
    override fun invoke(): Float {
        return progressState.value.toFloat()
    }
}
