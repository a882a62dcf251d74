package com.evdetro.android.ui.screens.home

/**
 * Region tap handler for the preview, and it does nothing.
 */
internal object HomeScreenPreview7 : () -> kotlin.Unit {

    override operator fun invoke() {

    }
}
