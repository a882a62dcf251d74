package com.evdetro.android.ui.screens.register_login.login

/**
 * Ignores calls, so the register link in the preview never navigates.
 */
object LoginScreenPreview4 : () -> Unit {
    override fun invoke() {}
}
