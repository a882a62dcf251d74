/*
 * Takes a new destination string and discards it, so the destination never changes.
 */
package com.evdetro.android.ui.screens.home

class DestinationChangeIgnored {
    operator fun invoke(it: String) {

    }
}
