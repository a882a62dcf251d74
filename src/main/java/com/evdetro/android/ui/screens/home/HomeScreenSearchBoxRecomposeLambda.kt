/*
 * Calls HomeScreenSearchBox again with every argument captured from an earlier call, so the search
 * box can be redrawn from just a Composer and an Int.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.utils.Chips

import kotlin.jvm.internal.Lambda

internal class HomeScreenSearchBoxRecomposeLambda(val modifier: Modifier, val onFromClick: () -> Unit, val onToClick: () -> Unit, val onDateClick: () -> Unit, val onQueryClick: () -> Unit, val onFromChanged: (String?) -> Unit, val onToChanged: (String?) -> Unit, val fromRegion: RegionResult?, val onFromActionClick: () -> Unit, val toRegion: RegionResult?, val onToActionClick: () -> Unit, val query: String, val onQueryActionClick: () -> Unit, val chips: Chips?, val changed: Int, val changed1: Int, val defaults: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The incoming force value is not used. changed has bit 0x1 set before going through
        // updateChangedFlags, changed1 goes through it unchanged, and defaults is passed as is.
        HomeScreenSearchBox(modifier, onFromClick, onToClick, onDateClick, onQueryClick, onFromChanged, onToChanged, fromRegion, onFromActionClick, toRegion, onToActionClick, query, onQueryActionClick, chips, composer, updateChangedFlags(changed or 0x1), updateChangedFlags(changed1), defaults)
    }
}
