package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Brings the content into view after a short delay while the flag is set
@OptIn(ExperimentalFoundationApi::class)
internal class ScrollIntoViewWhenShown(
    val bringIntoViewRequester: BringIntoViewRequester,
    val state: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // A false flag skips everything.
        if (state.value) {
            // If the coroutine is cancelled during the 420 ms wait, bringIntoView never runs.
            delay(420)
            bringIntoViewRequester.bringIntoView()
        }
    }
}
