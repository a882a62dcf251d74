package com.evdetro.android.ui.screens.home

import com.evdetro.android.utils.Chips

/**
 * Item selection handler for the preview that ignores the chip.
 */
internal object HomeScreenPreview5 : (Chips) -> kotlin.Unit {

    override operator fun invoke(chips: Chips) {

    }
}
