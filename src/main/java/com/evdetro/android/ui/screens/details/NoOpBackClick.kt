package com.evdetro.android.ui.screens.details

// Empty callback passed by the preview.
internal object NoOpBackClick : () -> Unit {
    /**
     * A stateless object, so passing it never allocates a new lambda.
     */
    override fun invoke() {
    }
}
