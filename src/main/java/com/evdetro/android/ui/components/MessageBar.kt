/*
 * Shows a short message bar over screen content. rememberMessageBarState keeps one state holder
 * across recompositions. ContentWithMessageBar draws the content and then a box aligned to the top
 * or bottom edge by the state's position. MessageBarContent reads that state, draws a coloured
 * row, and writes a fresh MessageBarState() back when its delay ends or its action is tapped.
 * Callers show a message by writing a new value into the holder's state.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.red
import com.evdetro.android.ui.theme.green
import com.evdetro.android.ui.theme.orange
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.utils.MessageBarPosition
import com.evdetro.android.utils.MessageBarState
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.MessageBarType
import kotlinx.coroutines.delay

/**
 * The second line of a MessageBarStateClass.UIComponentState.
 */
data class SnackBarContent(val title: String, val richTextStyle: SpanStyle)

/**
 * remember keeps the same holder across recompositions, so a message written to it is not lost
 * when the screen redraws.
 */
@Composable
fun rememberMessageBarState(): MessageBarStateClass = remember { MessageBarStateClass(MessageBarState()) }

/**
 * Draws the content and, over it at the state's position, the message bar.
 */
@Composable
fun ContentWithMessageBar(
    modifier: Modifier = Modifier,
    messageBarState: MessageBarStateClass,
    innerPadding: PaddingValues? = null,
    content: @Composable () -> Unit
) {
    // A null innerPadding falls back to empty PaddingValues, so no inset is applied.
    Box(modifier = modifier.fillMaxSize().padding(innerPadding ?: PaddingValues())) {
        content()
        // Declared after content, so the bar is drawn on top of it rather than beside it.
        Box(
            modifier = Modifier.align(
                if (messageBarState.state.value.position == MessageBarPosition.Top) Alignment.TopCenter
                else Alignment.BottomCenter
            )
        ) {
            MessageBarContent(MaterialTheme.colorScheme, messageBarState)
        }
    }
}

/**
 * The bar alone: shown while the state's type is not Nothing, and reset to MessageBarState()
 * after its duration or by its action button.
 */
@Composable
fun MessageBarContent(colorScheme: ColorScheme, messageBarState: MessageBarStateClass) {
    val state = messageBarState.state.value
    // Returning before LaunchedEffect means no countdown starts while the type is Nothing.
    if (state.messageBarType == MessageBarType.Nothing) return
    // Keyed on the whole state, so a new message restarts the countdown.
    LaunchedEffect(state) {
        // LaunchedEffect cancels this coroutine when its key changes, so an older countdown cannot
        // clear a newer message.
        delay(state.duration)
        messageBarState.state.value = MessageBarState()
    }
    // Any type other than the three listed, such as an info message, falls to the theme's bright
    // blue.
    val color = when (state.messageBarType) {
        MessageBarType.Success -> green
        MessageBarType.Error -> red
        MessageBarType.Warning -> orange
        else -> colorScheme.getBrightBlue()
    }
    // The first 8dp padding lies outside the background and acts as a margin. The second padding
    // lies inside the fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(color, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the message whatever width the action button leaves, so a long message
        // cannot push the button off the row.
        Text(text = state.message, modifier = Modifier.weight(1f), color = Color.White, fontFamily = fontFamily)
        if (state.actionText != null) {
            // Tapping the action clears the bar at once, without waiting for the duration.
            TextButton(onClick = { messageBarState.state.value = MessageBarState() }) {
                Text(text = state.actionText, color = Color.White, fontFamily = fontFamily)
            }
        }
    }
}
