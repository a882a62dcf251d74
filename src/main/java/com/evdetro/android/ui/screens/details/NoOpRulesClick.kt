package com.evdetro.android.ui.screens.details

// Empty callback passed by the preview.
internal object NoOpRulesClick : () -> Unit {
    /**
     * A no-op singleton; repeated calls have no effect on preview state.
     */
    override fun invoke() {
    }
}
