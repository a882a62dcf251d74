/*
 * Callback that pops the top entry off the given navigation back stack each time it is invoked.
 */
package com.evdetro.android.ui.screens.details

import androidx.navigation.NavController

class BackClickHandler(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
