/*
 * Closes a dialog by writing false into the MutableState it was given.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.runtime.MutableState

class DismissDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDialog.value = false
    }
}
