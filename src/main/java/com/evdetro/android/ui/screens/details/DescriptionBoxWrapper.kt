/*
 * Re-runs DescriptionBox with the captured modifier, text and flags, so that composable can be
 * recomposed from a stored function of a composer and an int.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class DescriptionBoxWrapper(
    private val modifier: Modifier,
    private val text: String,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit is set on the stored changed flags before they pass through
        // updateChangedFlags. For example, 0x10 becomes 0x11.
        DescriptionBox(
            modifier,
            text,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
