/*
 * Supplies a singleton () -> Unit that does nothing, used as the preview's click handler.
 */
package com.evdetro.android.ui.screens.account.support

object SupportSectionItemPreviewAction : () -> Unit {
    override fun invoke() {

    }
}
