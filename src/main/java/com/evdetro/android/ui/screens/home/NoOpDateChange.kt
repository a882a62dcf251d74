package com.evdetro.android.ui.screens.home

/**
 * Date change callback that ignores the new text, so typing changes nothing.
 */
internal object NoOpDateChange : (String) -> Unit {

    override operator fun invoke(it: String) {

    }
}
