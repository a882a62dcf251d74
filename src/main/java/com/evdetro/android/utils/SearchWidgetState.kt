/*
 * Two-state flag for whether the search widget is opened or closed.
 */
package com.evdetro.android.utils

enum class SearchWidgetState {
    OPENED,
    CLOSED
}
