/*
 * Describes one message; by default its type is Nothing, its text is empty, it sits at Bottom, it
 * has no action and its duration is 3000.
 */
package com.evdetro.android.utils

data class MessageBarState(
    val messageBarType: MessageBarType = MessageBarType.Nothing,
    val message: String = "",
    val position: MessageBarPosition = MessageBarPosition.Bottom,
    val actionText: String? = null,
    val duration: Long = 3000
)
