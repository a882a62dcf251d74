/*
 * Time picker callback that writes the chosen time into its AddContent and then sets the given
 * flag to false.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.runtime.MutableState

import com.evdetro.android.utils.AddContent
import com.evdetro.android.utils.Time

class TimeSelected(
    private val content: AddContent,
    private val state: MutableState<Boolean>
): (Time) -> Unit {
    override operator fun invoke(selectedTime: Time) {
        // The AddContent given at construction is changed in place, not replaced.
        content.time = selectedTime
        state.value = false
    }
}
