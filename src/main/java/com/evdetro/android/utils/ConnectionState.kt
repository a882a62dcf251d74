/*
 * Two-valued sealed result that the connectivity helpers report: available or unavailable.
 */
package com.evdetro.android.utils

sealed class ConnectionState {
    object Available: ConnectionState()
    object Unavailable: ConnectionState()
}
