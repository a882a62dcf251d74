package com.evdetro.android.ui.screens.home

class DateChangeIgnored {
    /**
     * Discards every new value, so this handler never changes the date.
     */
    operator fun invoke(it: String) {

    }
}
