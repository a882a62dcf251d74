package com.evdetro.android.ui.screens.home

/**
 * Close tap handler for the preview, and it does nothing.
 */
internal object HomeScreenPreview4 : () -> kotlin.Unit {

    override operator fun invoke() {

    }
}
