package com.evdetro.android.ui.screens.details

// Empty callback passed by the preview.
internal object DetailsScreenPreview7 : () -> Unit {
    /**
     * A stateless object, so passing it never allocates a new lambda.
     */
    override fun invoke() {
    }
}
