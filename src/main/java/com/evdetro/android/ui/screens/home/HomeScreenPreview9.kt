package com.evdetro.android.ui.screens.home

/**
 * Error dismiss handler for the preview, and it does nothing.
 */
internal object HomeScreenPreview9 : () -> kotlin.Unit {

    override operator fun invoke() {

    }
}
