/*
 * A callable that pops the top destination off the given NavController's back stack each time it
 * runs.
 */
package com.evdetro.android.ui.screens.details

import androidx.navigation.NavController

class NavigateBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
