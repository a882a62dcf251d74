package com.evdetro.android.ui.screens.details

// Empty checked-change callback passed by the preview; the value is ignored.
internal object NoOpRulesChecked : (Boolean) -> Unit {
    /**
     * Neither true nor false changes anything; one shared instance serves all.
     */
    override fun invoke(value: Boolean) {
    }
}
