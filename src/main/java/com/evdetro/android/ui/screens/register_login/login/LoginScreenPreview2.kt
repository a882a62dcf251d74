package com.evdetro.android.ui.screens.register_login.login

/**
 * Does nothing, so popBackStack in the preview never leaves the screen.
 */
object LoginScreenPreview2 : () -> Unit {
    override fun invoke() {}
}
