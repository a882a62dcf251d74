package com.evdetro.android.ui.screens.result

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Content of each placeholder item in the loading list.
val ResultScreenLoaderItem: @Composable LazyItemScope.(Int) -> Unit = {
    TicketItemLoader()
}
