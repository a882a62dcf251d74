package com.evdetro.android.ui.screens.register_login.login

/**
 * Ignores calls, so the preview's confirm button never sends a code.
 */
object NoOpSendCode : () -> Unit {
    override fun invoke() {}
}
