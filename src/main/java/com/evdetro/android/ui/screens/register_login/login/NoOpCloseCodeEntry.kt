package com.evdetro.android.ui.screens.register_login.login

/**
 * Does nothing, so closing the preview's code pane never leaves it.
 */
object NoOpCloseCodeEntry : () -> Unit {
    override fun invoke() {}
}
