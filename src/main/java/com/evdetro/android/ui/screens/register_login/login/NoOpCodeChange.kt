package com.evdetro.android.ui.screens.register_login.login

/**
 * Discards the typed code, so the preview's code field stays empty.
 */
object NoOpCodeChange : (String) -> Unit {
    override fun invoke(code: String) {}
}
