/*
 * Tests the message bar shown over screen content. Each message type appears with its text while
 * the content stays visible and disappears after its duration, and an error without auto-dismiss
 * stays until its action is tapped. Auto-advance of the main clock is switched off, so time only
 * moves when a test advances it and the duration boundaries can be checked exactly.
 */
package com.evdetro.android.components

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evdetro.android.testing.resumeUiDispatcher
import com.evdetro.android.ui.components.ContentWithMessageBar
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageBarTest {
    @get:Rule
    val rule = createComposeRule().also { resumeUiDispatcher() }

    /**
     * Assigned during composition in showMessageBar, which must run before show.
     */
    private lateinit var messageBarState: MessageBarStateClass

    private fun showMessageBar() {
        // Turned off before setContent so no frames run until a test asks for them.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            messageBarState = rememberMessageBarState()
            ContentWithMessageBar(messageBarState = messageBarState) { Text("content") }
        }
    }

    private fun show(update: MessageBarStateClass.() -> Unit) {
        // The state is changed on the UI thread, waitForIdle lets recomposition settle, and one
        // frame lets the bar draw.
        rule.runOnUiThread { messageBarState.update() }
        rule.waitForIdle()
        rule.mainClock.advanceTimeByFrame()
    }

    @Test
    fun showsEachKindWithItsTextOverTheContentAndHidesItAfterItsDuration() {
        showMessageBar()
        for (type in listOf(MessageBarType.Success, MessageBarType.Error, MessageBarType.Warning, MessageBarType.Info)) {
            show { state.value = MessageBarState(type, "پیام $type", duration = 2000) }
            rule.onNodeWithText("پیام $type").assertIsDisplayed()
            rule.onNodeWithText("content").assertIsDisplayed()
            // With a 2000 ms duration, the bar is still shown at 1500 ms and gone at 2100 ms, so
            // the next loop iteration starts with no bar shown.
            rule.mainClock.advanceTimeBy(1500)
            rule.onNodeWithText("پیام $type").assertIsDisplayed()
            rule.mainClock.advanceTimeBy(600)
            rule.onNodeWithText("پیام $type").assertDoesNotExist()
        }
    }

    @Test
    fun errorWithoutAutoDismissStaysUntilItsActionIsTapped() {
        showMessageBar()
        show { addError("نام کاربری نامعتبر است", hasAutoDismiss = false) }
        // Sixty seconds is far beyond any duration used here, so the bar stays only because
        // auto-dismiss is off.
        rule.mainClock.advanceTimeBy(60_000)
        rule.onNodeWithText("نام کاربری نامعتبر است").assertIsDisplayed()
        rule.onNodeWithText("باشه").performClick()
        // One frame lets the dismissal take effect before checking.
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("نام کاربری نامعتبر است").assertDoesNotExist()
    }
}
