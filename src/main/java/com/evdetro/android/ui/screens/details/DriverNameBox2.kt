/*
 * Re-runs DriverNameBox with the captured modifier, name and defaultFlags, ignoring invoke's
 * changed; the captured flags get their low bit set (0x6 becomes 0x7) before updateChangedFlags.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class DriverNameBox2(
    private val modifier: Modifier,
    private val name: String,
    private val changed: Int,
    private val defaultFlags: Int

) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        DriverNameBox(modifier,name, composer, updateChangedFlags(this.changed or 1),defaultFlags)
    }
}
