package com.evdetro.android.ui.screens.home

import androidx.navigation.PopUpToBuilder

/**
 * pops the main screen inclusively when opening the destination selector
 */
object DestinationSearchPopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        // With inclusive set, main_screen itself is removed, not only the screens above it.
        builder.inclusive = true
    }

}
