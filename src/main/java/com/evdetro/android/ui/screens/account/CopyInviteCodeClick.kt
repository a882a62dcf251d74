/*
 * Click handler that copies one fixed invite code to the clipboard, then reports success through
 * the shared message bar.
 */
package com.evdetro.android.ui.screens.account

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType

internal class CopyInviteCodeClick(
    private val clipboardManager: ClipboardManager,
    private val text: String,
    private val messageBarState : MessageBarStateClass
) : () -> Unit {
    override fun invoke() {
       clipboardManager.setText(AnnotatedString(text))
        // Assigning a new MessageBarState to the holder's state value is what displays the success
        // message.
        messageBarState.state.value = MessageBarState(
            MessageBarType.Success,
            "کد معرف شما کپی شد"
        )
    }

}
