/*
 * Builds the outer layer of a screen body that receives padding values.
 * RegisterScreenContentLambda1 pads the base modifier with those values and passes it, with
 * messageBarState, to MessageBarKt.ContentWithMessageBar. Its content is a
 * RegisterScreenContentLambda2, built from the three texts, their change callbacks, the Lottie
 * state and result, the focus manager, the keyboard controller, the submit callback and isEnabled.
 * Each nested level copies these values down unchanged. changedFlags is copied along so that the
 * deepest level can pick its own bits out of it.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.evdetro.android.ui.components.MessageBarKt
import com.evdetro.android.utils.MessageBarStateClass
import kotlin.jvm.internal.Lambda

internal class RegisterScreenContentLambda1(
    @JvmField val messageBarState: MessageBarStateClass,
    @JvmField val changedFlags: Int,
    animatable: LottieAnimatable,
    @JvmField val firstText: String,
    @JvmField val onFirstChange: (String) -> Unit,
    @JvmField val secondText: String,
    @JvmField val onSecondChange: (String) -> Unit,
    @JvmField val thirdText: String,
    @JvmField val onThirdChange: (String) -> Unit,
    compositionResult: LottieCompositionResultImpl,
    @JvmField val focusManager: FocusManager,
    @JvmField val keyboardController: SoftwareKeyboardController?,
    @JvmField val onSubmit: () -> Unit,
    @JvmField val isEnabled: Boolean
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * Stored under the LottieAnimationState type because that is the type
     * RegisterScreenContentLambda2 takes; the LottieAnimatable argument is assigned to it
     * directly.
     */
    @JvmField
    val animationState: LottieAnimationState = animatable

    /**
     * Widened in the same way, from LottieCompositionResultImpl to the LottieCompositionResult
     * type that the nested lambdas expect.
     */
    @JvmField
    val lottieResult: LottieCompositionResult = compositionResult

    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Marks the padding values as changed or unchanged when the caller did not say
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.J(paddingValues)) 4 else 2) else changed
        // The content is emitted unless the masked value is exactly 18 and composer.s() is true;
        // in that case only composer.x() runs. For example, dirty = 2 masks to 2, so the content
        // is emitted.
        if ((dirty and 0x5b) == 18 && composer.s()) {
            composer.x()
        } else {
            // The flags argument moves bits 1 to 3 of changedFlags up to bits 4 to 6 and adds
            // 0x180. For example, changedFlags = 6 gives 0x30 or 0x180 = 0x1B0.
            MessageBarKt.ContentWithMessageBar(
                WindowInsetsPaddingKt.a(Modifier.Companion.c, paddingValues), messageBarState,
                ComposableLambdaKt.b(
                    composer, 1925681135,
                    RegisterScreenContentLambda2(
                        animationState, firstText, onFirstChange, changedFlags, secondText, onSecondChange, thirdText,
                        onThirdChange, lottieResult, focusManager, keyboardController, onSubmit, isEnabled
                    )
                ),
                composer, ((changedFlags shl 3) and 0x70) or 0x180, 0
            )
        }
    }
}
