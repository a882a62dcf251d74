package com.evdetro.android.ui.screens.details

// Empty callback passed by the preview; the value is ignored.
internal object NoOpPassengerCountChange : (Int) -> Unit {
    /**
     * Any Int is accepted, zero or negative alike; nothing ever happens.
     */
    override fun invoke(value: Int) {
    }
}
