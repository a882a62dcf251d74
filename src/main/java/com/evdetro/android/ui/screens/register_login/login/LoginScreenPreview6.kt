package com.evdetro.android.ui.screens.register_login.login

/**
 * Discards the typed code, so the preview's code field stays empty.
 */
object LoginScreenPreview6 : (String) -> Unit {
    override fun invoke(p1: String) {}
}
