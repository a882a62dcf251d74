/*
 * Callback that does nothing, for slots that require a click action.
 */
package com.evdetro.android.ui.screens.add

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
