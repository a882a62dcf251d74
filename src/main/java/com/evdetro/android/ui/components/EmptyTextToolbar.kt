/*
 * A text toolbar that never appears: status always reports Hidden, and hide and showMenu do
 * nothing.
 */
package com.evdetro.android.ui.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

internal object EmptyTextToolbar : TextToolbar {
    override val status: TextToolbarStatus get() = TextToolbarStatus.Hidden
    override fun hide() { }
    /**
     * The copy, paste, cut and select-all callbacks are dropped and never invoked.
     */
    override fun showMenu(rect: Rect, onCopyRequested: (() -> Unit)?, onPasteRequested: (() -> Unit)?, onCutRequested: (() -> Unit)?, onSelectAllRequested: (() -> Unit)?) { }
}
