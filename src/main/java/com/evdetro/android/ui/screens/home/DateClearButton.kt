package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class DateClearButton(private val date: String,val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {

        // Shown only when there is text to clear. An empty date renders nothing rather than a
        // disabled button.
        if (date.isNotEmpty()) {
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(24.dp),
                content = dateCloseIcon
            )
        }
    }
}
