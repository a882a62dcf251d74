package com.evdetro.android.ui.screens.add

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options that pop the back stack up to main_screen, also removing main_screen itself.
 */
object MainScreenNavOptions: (NavOptionsBuilder) -> Unit {
    override operator fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo("main_screen", PopUpToInclusiveMainScreen)
    }
}
