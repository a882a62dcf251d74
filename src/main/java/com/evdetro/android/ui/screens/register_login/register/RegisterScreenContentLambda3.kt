/*
 * Forms the third nesting level. RegisterScreenContentLambda3 is given to LazyDslKt.a and runs
 * with a LazyListScope. It hands that scope one composable lambda wrapping a
 * RegisterScreenContentLambda4, which receives every held value unchanged. It makes no composer
 * calls of its own, so it has no skip check or flag handling.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlin.jvm.internal.Lambda

internal class RegisterScreenContentLambda3(
    @JvmField val animationState: LottieAnimationState,
    @JvmField val firstText: String,
    @JvmField val onFirstChange: (String) -> Unit,
    @JvmField val changedFlags: Int,
    @JvmField val secondText: String,
    @JvmField val onSecondChange: (String) -> Unit,
    @JvmField val thirdText: String,
    @JvmField val onThirdChange: (String) -> Unit,
    @JvmField val lottieResult: LottieCompositionResult,
    @JvmField val focusManager: FocusManager,
    @JvmField val keyboardController: SoftwareKeyboardController?,
    @JvmField val onSubmit: () -> Unit,
    @JvmField val isEnabled: Boolean
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // scope.c gets null in its first two positions, then a wrapper from ComposableLambdaKt.c
        // with a fixed key and true. The whole form therefore sits inside this one lambda.
        scope.c(
            null, null,
            ComposableLambdaKt.c(
                1221772251,
                RegisterScreenContentLambda4(
                    animationState, firstText, onFirstChange, changedFlags, secondText, onSecondChange, thirdText,
                    onThirdChange, lottieResult, focusManager, keyboardController, onSubmit, isEnabled
                ),
                true
            )
        )
    }
}
