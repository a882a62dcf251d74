/*
 * Sets the shared Boolean state from chips and must be called from a coroutine.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState
import com.evdetro.android.utils.Chips

// Class to set the driver flag
internal class UpdateDriverFlag(
    val chips: Chips,
    val state: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // True only when chips is Driver; any other value, including Empty, gives false.
        state.value = (chips != Chips.Empty && chips == Chips.Driver)
    }
}
