/*
 * Pop-up-to configuration that removes the target destination itself as well.
 */
package com.evdetro.android.ui.screens.details

import androidx.navigation.PopUpToBuilder

object InclusivePopUpTo : (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
