/*
 * Saves each received text as AddViewModel's notes value, then sets the shared Boolean state to
 * false.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState

// Class to handle changes in notes
internal class OnNotesChanged(
    val viewModel: AddViewModel,
    val state: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(composedDescription: String) {
        viewModel.notes.value = composedDescription
        state.value = false
    }
}
