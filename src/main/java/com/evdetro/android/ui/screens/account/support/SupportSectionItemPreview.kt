/*
 * Renders a single support row with a visible divider in the Compose preview, using a click
 * handler that does nothing.
 */
package com.evdetro.android.ui.screens.account.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.evdetro.android.R

@Preview
@Composable
private fun SupportSectionItemPreview() {
    // Passes the do-nothing object as the click handler.
    SupportSectionItem(
        onItemClicked = SupportSectionItemPreviewAction,
        iconRes = R.drawable.account_history,
        title = "درخواست پشتیبانی",
        showDivider = true,
    )
}
