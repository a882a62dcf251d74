/*
 * Marks a popUpTo as inclusive, the same as PopUpToInclusiveAddScreen.
 */
package com.evdetro.android.ui.screens.add

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveMainScreen: (PopUpToBuilder) -> Unit {
    override operator fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
