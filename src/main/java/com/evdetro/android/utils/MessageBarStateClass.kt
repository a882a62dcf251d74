package com.evdetro.android.utils

import androidx.compose.runtime.mutableStateOf
import com.evdetro.android.ui.components.SnackBarContent

class MessageBarStateClass(state: MessageBarState) {
    /**
     * Compose state: readers recompose only when a new MessageBarState is assigned, for example
     * via copy().
     */
    val state = mutableStateOf(state)

    /**
     * A title with a second line under it, shown as one error message.
     */
    data class UIComponentState(val title: String, val content: SnackBarContent)

    fun addSuccess(message: String) {
        state.value = MessageBarState(MessageBarType.Success, message)
    }

    /**
     * Without auto-dismiss the message stays until its "باشه" action or the next message.
     */
    fun addError(message: String, hasAutoDismiss: Boolean = true) {
        state.value = if (hasAutoDismiss) MessageBarState(MessageBarType.Error, message)
        else MessageBarState(MessageBarType.Error, message, actionText = "باشه", duration = Long.MAX_VALUE)
    }

    fun addError(uiComponentState: UIComponentState) {
        addError(uiComponentState.title + "\n" + uiComponentState.content.title)
    }

    fun addMaintenance(message: String) {
        state.value = MessageBarState(MessageBarType.Warning, message)
    }

    fun addBlocked(message: String) {
        state.value = MessageBarState(MessageBarType.Error, message)
    }

    fun addNoInternetConection() {
        addError("خطا در برقراری ارتباط با سرور (عدم اتصال به اینترنت)")
    }
}
