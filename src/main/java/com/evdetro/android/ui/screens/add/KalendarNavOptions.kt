package com.evdetro.android.ui.screens.add

import androidx.navigation.NavOptionsBuilder

// Navigation options for kalendar: pops back up to the add screen
internal object KalendarNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Pops back to add_screen, removing it too, before showing kalendar.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("add_screen", KalendarPopUpToInclusive)
    }
}
