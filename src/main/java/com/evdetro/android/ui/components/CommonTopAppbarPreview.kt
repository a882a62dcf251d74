/*
 * Renders CommonTopAppbar in the Compose preview with a sample title and an action handler that
 * does nothing.
 */
package com.evdetro.android.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun CommonTopAppbarPreview() {
    // A transparent color leaves the default gradient brush behind the bar visible.
    CommonTopAppbar(
        title = "نمونه",
        onActionIconClicked = {},
        color = Color.Transparent
    )
}
