package com.evdetro.android.ui.screens.home

/**
 * Search tap handler for the preview, and it does nothing.
 */
internal object HomeScreenPreview1 : () -> kotlin.Unit {

    override operator fun invoke() {

    }
}
