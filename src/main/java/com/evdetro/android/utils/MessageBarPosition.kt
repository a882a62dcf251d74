/*
 * Gives two placement values, Top and Bottom; MessageBarState defaults to Bottom.
 */
package com.evdetro.android.utils

enum class MessageBarPosition {
    Top,
    Bottom
}
