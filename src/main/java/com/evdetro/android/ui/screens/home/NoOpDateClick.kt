package com.evdetro.android.ui.screens.home

/**
 * Date tap handler for the preview, and it does nothing.
 */
internal object NoOpDateClick : () -> Unit {

    override operator fun invoke() {

    }
}
