package com.evdetro.android.ui.screens.home

/**
 * Add tap handler for the preview, and it does nothing.
 */
internal object HomeScreenPreview2 : () -> kotlin.Unit {

    override operator fun invoke() {

    }
}
