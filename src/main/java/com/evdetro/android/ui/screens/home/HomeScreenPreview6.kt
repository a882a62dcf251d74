package com.evdetro.android.ui.screens.home

import com.evdetro.android.utils.Chips

/**
 * Chip selection handler for the preview that ignores the chip.
 */
internal object HomeScreenPreview6 : (Chips) -> kotlin.Unit {

    override operator fun invoke(chips: Chips) {

    }
}
