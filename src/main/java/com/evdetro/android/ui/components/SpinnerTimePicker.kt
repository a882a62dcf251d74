/*
 * Shows a Material 3 TimePicker in its vertical layout, centred inside a Box that fills the space
 * it is given. The picker's state comes from rememberTimePickerState, so the selected hour and
 * minute survive recomposition. The function takes no parameters and returns nothing, so no caller
 * can read or set that time.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpinnerTimePicker() {
    rememberLazyListState()
    rememberLazyListState()

    // Generate lists for hours (1–12) and minutes (1–59)
    val hours = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    val minutes = (1 until 60).toList()

    val state = rememberTimePickerState()

    Box(
        modifier = Modifier
            .fillMaxSize(),

        contentAlignment = Alignment.Center
    ) {
        // Vertical fixes the arrangement instead of letting the default pick one from the screen
        // configuration.
        TimePicker(
            state = state,
            modifier = Modifier.align(Alignment.Center),
            layoutType = TimePickerLayoutType.Vertical
        )

    }

}

@Composable
@Preview
fun SpinnerTimePickerPreview() {
    SpinnerTimePicker()
}
