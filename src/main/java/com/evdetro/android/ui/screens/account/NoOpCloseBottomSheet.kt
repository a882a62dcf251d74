/*
 * Function object whose invoke does nothing, for a () -> Unit close callback.
 */
package com.evdetro.android.ui.screens.account

internal object NoOpCloseBottomSheet : () -> Unit {
    override fun invoke() {
    }
}
