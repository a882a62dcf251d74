package com.evdetro.android.ui.screens.home

/**
 * Destination tap handler for the preview, and it does nothing.
 */
internal object NoOpDestinationClick : () -> Unit {

    override operator fun invoke() {

    }
}
