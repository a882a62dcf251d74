package com.evdetro.android.ui.screens.home

import androidx.navigation.NavOptionsBuilder

/**
 * navigation options for the kalendar selector: pops up to the main screen
 */
object KalendarScreenNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Clears the back stack down to main_screen, including it, before kalendar_screen opens.
        builder.popUpTo("main_screen", KalendarScreenPopUpToInclusive)
    }

}
