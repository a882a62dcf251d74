package com.evdetro.android.ui.screens.add

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import com.evdetro.android.ui.components.CommonTopAppbar

// Class to implement the TopAppbar for this composable.
@OptIn(ExperimentalMaterial3Api::class)
internal class AddScreenTopBar(
    val scrollBehavior: TopAppBarScrollBehavior
) {
    @Composable
    operator fun invoke() {
        // No action icon is passed; action clicks reach NoOpAction and are
        // ignored. Scrolling follows scrollBehavior.
        CommonTopAppbar(
            title = "\u0627\u0641\u0632\u0648\u062f\u0646 \u0633\u0641\u0631",
            iconResId = null,
            onActionIconClicked = NoOpAction,
            scrollBehavior = scrollBehavior
        )
    }
}
