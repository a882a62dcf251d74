package com.evdetro.android.ui.screens.details

// Empty callback passed by the preview.
internal object NoOpWomanClick : () -> Unit {
    /**
     * Stateless singleton, so every preview shares one instance with no effects.
     */
    override fun invoke() {
    }
}
