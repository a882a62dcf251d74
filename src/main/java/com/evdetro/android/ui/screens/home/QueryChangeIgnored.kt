package com.evdetro.android.ui.screens.home

class QueryChangeIgnored {
    /**
     * Discards every new value, so this handler never changes the query.
     */
    operator fun invoke(it: String) {

    }
}
