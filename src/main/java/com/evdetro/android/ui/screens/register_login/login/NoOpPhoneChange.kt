package com.evdetro.android.ui.screens.register_login.login

/**
 * Discards the typed phone, so the preview's phone field stays empty.
 */
object NoOpPhoneChange : (String) -> Unit {
    override fun invoke(phone: String) {}
}
