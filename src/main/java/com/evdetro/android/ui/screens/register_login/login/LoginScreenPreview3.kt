package com.evdetro.android.ui.screens.register_login.login

/**
 * Does nothing, so navigateTo in the preview never changes destination.
 */
object LoginScreenPreview3 : () -> Unit {
    override fun invoke() {}
}
