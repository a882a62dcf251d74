/*
 * Navigation options that pop back to the details screen route, removing that entry as well
 * through InclusivePopUpTo.
 */
package com.evdetro.android.ui.screens.details

import androidx.navigation.NavOptionsBuilder

object PopDetailsScreenOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("details_screen", InclusivePopUpTo)
    }
}
