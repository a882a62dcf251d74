package com.evdetro.android.ui.screens.home

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument action whose invoke does nothing.
 */
internal object NoOpSearchBoxAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
