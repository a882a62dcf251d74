/*
 * Replays SupervisorBox from stored values: it holds every argument of an earlier call and passes
 * them back unchanged, apart from the flags adjustment below.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import com.evdetro.android.utils.Chips
import kotlin.jvm.internal.Lambda

/**
 * All fields except the two flag words are forwarded in SupervisorBox's parameter order.
 */
internal class SupervisorBoxRecomposeLambda(
    @JvmField val modifier: Modifier,
    @JvmField val firstText: String,
    @JvmField val onFirstChange: Function1<String, Unit>,
    @JvmField val secondText: String,
    @JvmField val onSecondChange: Function1<String, Unit>,
    @JvmField val chips: Chips,
    @JvmField val onManClick: Function0<Unit>,
    @JvmField val onWomanClick: Function0<Unit>,
    @JvmField val onPassengerCountChange: Function1<Int, Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming changed is ignored. changedFlags gets its lowest bit set before
     * RecomposeScopeImplKt.a, so 0x30 becomes 0x31, and defaultFlags is passed through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SupervisorBox(
            modifier,
            firstText,
            onFirstChange,
            secondText,
            onSecondChange,
            chips,
            onManClick,
            onWomanClick,
            onPassengerCountChange,
            composer,
            RecomposeScopeImplKt.a(changedFlags or 1),
            defaultFlags
        )
    }
}
