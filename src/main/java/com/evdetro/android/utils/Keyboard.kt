/*
 * Lists exactly two states, Opened and Closed, which carry no data.
 */
package com.evdetro.android.utils

enum class Keyboard {
    Opened,
    Closed
}
