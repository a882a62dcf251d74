package com.evdetro.android.ui.screens.home

import androidx.navigation.NavOptionsBuilder

/**
 * navigation options for the origin selector: pops up to the main screen
 */
object OriginSearchNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Clears the back stack down to main_screen, including it, before the origin selector
        // opens.
        builder.popUpTo("main_screen", OriginSearchPopUpToInclusive)
    }
}
