package com.evdetro.android.utils

import androidx.compose.runtime.mutableStateOf

class MessageBarStateClass(state: MessageBarState) {
    /**
     * Compose state: readers recompose only when a new MessageBarState is assigned, for example
     * via copy().
     */
    val state = mutableStateOf(state)
}
