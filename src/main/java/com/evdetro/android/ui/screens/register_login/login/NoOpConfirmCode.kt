package com.evdetro.android.ui.screens.register_login.login

/**
 * Does nothing, so the preview never verifies a code.
 */
object NoOpConfirmCode : () -> Unit {
    override fun invoke() {}
}
