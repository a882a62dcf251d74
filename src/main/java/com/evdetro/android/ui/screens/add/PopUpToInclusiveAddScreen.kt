/*
 * Marks a popUpTo as inclusive, so the target destination is removed too.
 */
package com.evdetro.android.ui.screens.add

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveAddScreen : (PopUpToBuilder) -> Unit {
    override operator fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
