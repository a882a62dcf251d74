package com.evdetro.android.ui.screens.home

/**
 * Origin clear handler for the preview, and it does nothing.
 */
internal object NoOpClearOrigin : () -> Unit {

    override operator fun invoke() {

    }
}
