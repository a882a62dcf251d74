package com.evdetro.android.ui.screens.add

import androidx.navigation.PopUpToBuilder

// Makes the pop-up on the way to the calendar inclusive
internal object KalendarPopUpToInclusive : (PopUpToBuilder) -> Unit {
    /**
     * Inclusive means the add_screen entry itself is also popped.
     */
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
