package com.evdetro.android.ui.screens.home

/**
 * Menu tap handler for the preview, and it does nothing.
 */
internal object HomeScreenPreview3 : () -> kotlin.Unit {

    override operator fun invoke() {

    }
}
