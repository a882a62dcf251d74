package com.evdetro.android.ui.screens.home

/**
 * Origin tap handler for the preview, and it does nothing.
 */
internal object NoOpOriginClick : () -> Unit {

    override operator fun invoke() {

    }
}
