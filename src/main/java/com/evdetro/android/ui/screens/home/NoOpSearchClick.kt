/*
 * A no-argument callback that does nothing when invoked.
 */
package com.evdetro.android.ui.screens.home

internal object NoOpSearchClick : () -> Unit {

    override operator fun invoke() {

    }
}
