package com.evdetro.android.ui.screens.register_login.login

/**
 * Discards the typed email, so the preview's email field stays empty.
 */
object LoginScreenPreview5 : (String) -> Unit {
    override fun invoke(p1: String) {}
}
