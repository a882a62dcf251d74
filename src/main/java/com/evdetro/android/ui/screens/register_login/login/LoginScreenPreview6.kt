package com.evdetro.android.ui.screens.register_login.login

/**
 * Discards the typed password, so the preview's password field stays empty.
 */
object LoginScreenPreview6 : (String) -> Unit {
    override fun invoke(p1: String) {}
}
