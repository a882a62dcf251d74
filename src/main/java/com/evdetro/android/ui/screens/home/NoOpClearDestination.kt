package com.evdetro.android.ui.screens.home

/**
 * Destination clear handler for the preview, and it does nothing.
 */
internal object NoOpClearDestination : () -> Unit {

    override operator fun invoke() {

    }
}
