package com.evdetro.android.ui.screens.home

/**
 * Retry handler for the preview, and it does nothing.
 */
internal object HomeScreenPreview8 : () -> kotlin.Unit {

    override operator fun invoke() {

    }
}
