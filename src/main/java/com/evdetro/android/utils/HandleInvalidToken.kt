/*
 * Yields once, which lets other coroutines on the dispatcher run and checks for cancellation, then
 * navigates to route after removing popUpToRoute and everything above it from the back stack.
 */
package com.evdetro.android.utils

import androidx.navigation.NavController
import kotlinx.coroutines.yield

class HandleInvalidToken {

    suspend fun handleTokenInvalid(navController: NavController, route: String, popUpToRoute: String) {
        yield()
        navController.navigate(route) {
            popUpTo(popUpToRoute) {
                inclusive = true
            }
        }
    }
}
