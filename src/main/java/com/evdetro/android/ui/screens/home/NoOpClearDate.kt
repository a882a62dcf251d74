package com.evdetro.android.ui.screens.home

/**
 * Date clear handler for the preview, and it does nothing.
 */
internal object NoOpClearDate : () -> Unit {

    override operator fun invoke() {

    }
}
