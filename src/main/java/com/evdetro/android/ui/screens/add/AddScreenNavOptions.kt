/*
 * Navigation options that pop the back stack up to add_screen, also removing add_screen itself.
 */
package com.evdetro.android.ui.screens.add

import androidx.navigation.NavOptionsBuilder

object AddScreenNavOptions: (NavOptionsBuilder) -> Unit {
    override operator fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo("add_screen", PopUpToInclusiveAddScreen)
    }
}
