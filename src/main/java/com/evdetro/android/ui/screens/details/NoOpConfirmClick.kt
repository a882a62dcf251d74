package com.evdetro.android.ui.screens.details

// Empty callback passed by the preview.
internal object NoOpConfirmClick : () -> Unit {
    /**
     * A single shared instance; calling it any number of times does nothing.
     */
    override fun invoke() {
    }
}
