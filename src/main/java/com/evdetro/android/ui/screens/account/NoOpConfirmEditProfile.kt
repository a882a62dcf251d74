/*
 * (String) -> Unit object that ignores the value it receives and does nothing.
 */
package com.evdetro.android.ui.screens.account

internal object NoOpConfirmEditProfile : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
