/*
 * Shows a small rounded dialog while visible is true and composes nothing otherwise, so setting
 * visible to false removes the dialog.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Loader(visible: Boolean) {
    if (visible) {
        // onDismissRequest does nothing, so back presses and outside taps cannot close this
        // dialog; only the caller switching visible to false does.
        AlertDialog(
            onDismissRequest = {},
            modifier = Modifier
                .clip(shape = RoundedCornerShape(16.dp))
                .size(80.dp)
                .background(Color.Transparent),
            content = loaderBox
        )
    }
}
