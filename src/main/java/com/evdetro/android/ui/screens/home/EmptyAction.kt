/*
 * A single shared no-argument callback that does nothing, for handlers that must be supplied.
 */
package com.evdetro.android.ui.screens.home

object EmptyAction : () -> Unit {
    override fun invoke() = Unit

}
