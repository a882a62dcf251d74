/*
 * Forms the second nesting level. When it does not skip, RegisterScreenContentLambda2 calls
 * LazyDslKt.a with a padded base modifier, Arrangement.c, Alignment.Companion.n and a
 * RegisterScreenContentLambda3 as content. Every value it holds goes into that child in the same
 * order it was received. A value added at this level therefore has to be threaded through the
 * neighbouring classes too.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlin.jvm.internal.Lambda

internal class RegisterScreenContentLambda2(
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
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Only composer.x() runs when the masked value is exactly 2 and composer.s() is true. For
        // example, changed = 3 masks to 3, so the list is emitted.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            // The trailing 221184 and 206 are passed as they stand. changedFlags is not read here;
            // it only travels down to the item content.
            LazyDslKt.a(
                WindowInsetsPadding_androidKt.a(Modifier.Companion.c), null, null, false, Arrangement.c,
                Alignment.Companion.n, null, false,
                RegisterScreenContentLambda3(
                    animationState, firstText, onFirstChange, changedFlags, secondText, onSecondChange, thirdText,
                    onThirdChange, lottieResult, focusManager, keyboardController, onSubmit, isEnabled
                ),
                composer, 221184, 206
            )
        }
    }
}
