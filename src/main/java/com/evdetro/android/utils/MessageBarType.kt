/*
 * Names five message kinds; Nothing is the default type in MessageBarState.
 */
package com.evdetro.android.utils

enum class MessageBarType {
    Success,
    Error,
    Warning,
    Info,
    Nothing
}
