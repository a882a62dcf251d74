package com.evdetro.android.ui.screens.add

import androidx.navigation.NavOptionsBuilder

// Navigation options for search: pops back up to the add screen
internal object SearchNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Pops back to add_screen, removing it too, before showing search.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("add_screen", SearchPopUpToInclusive)
    }
}
