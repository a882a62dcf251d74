/*
 * Draws a numeric one-time-code entry as a row of boxed cells laid over a single BasicTextField,
 * with the caller owning the text through otpValue and onValueChanged. OtpComponent drops edits
 * longer than maxLength and uses the field's decorationBox to draw one OtpCell per position. The
 * cell whose index equals the current text length is marked focused and shows a blinking bar
 * instead of a digit. Tapping any cell moves focus to the field and opens the soft keyboard.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OtpCell(
    modifier: Modifier,
    value: String,
    focused: Boolean = false,
) {
    var coroutineScope = rememberCoroutineScope()
    var (blinker, setBlinker) = remember { mutableStateOf("") }

    // Toggles a "|" cursor every 350 ms while the cell is focused
    LaunchedEffect(blinker, focused) {
        // The blink loops on its own: each flip changes the blinker key, which restarts this
        // effect and schedules the next flip. Once focused is false, no further flip is scheduled.
        if (focused) {
            coroutineScope.launch {
                delay(350)
                setBlinker(if (blinker.isEmpty()) "|" else "")
            }
        }
    }

    Card (
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.getNavy()),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // A focused cell always sits at index == otpValue.length, so it has no digit to hide,
            // and showing the blinker loses nothing.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = if (focused) blinker else value,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                fontSize = AsanaTheme.fontSizes.heading,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun OtpComponent(
    modifier: Modifier = Modifier,
    maxLength: Int = 5,
    otpValue: String,
    onValueChanged: (String) -> Unit,
) {
    // One remembered requester is shared by the field and every cell's click handler, so a tap on
    // any cell focuses the same field.
    var focus = remember { FocusRequester() }
    var keyboardController = LocalSoftwareKeyboardController.current

    BasicTextField(
        value = otpValue,
        onValueChange = {
            if (it.length <= maxLength) {
                onValueChanged(it)
            }
        },
        modifier = Modifier.focusRequester(focus).fillMaxWidth(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        singleLine = true,
        decorationBox = {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The cell count comes from maxLength, not from the text length, so empty
                // positions are still drawn.
                repeat(maxLength) { index ->
                    val number = (if (otpValue.getOrNull(index) != null) otpValue.getOrNull(index) else "").toString()
                    // Only the next empty position is focused. For "12", cell 2 shows the cursor.
                    // When the length reaches maxLength, no index matches and no cursor shows.
                    OtpCell(
                        modifier = Modifier
                            .clickable {
                                // The text field is seen only through these cells, so tapping a
                                // cell is how the user focuses it and brings up the keyboard.
                                focus.requestFocus()
                                keyboardController?.show()
                            }
                            .padding(
                                horizontal = AsanaTheme.dimensions.small + AsanaTheme.dimensions.tiny,
                                vertical = 0.dp
                            )
                            .size(55.dp, 60.dp),
                        value = number,
                        focused = otpValue.length == index,
                    )
                }
            }
        },
    )
}

@Preview
@Composable
fun OtpComponentPreview() {
    // With a full five-digit value, no cell is focused, so the preview shows every digit and no
    // cursor.
    OtpComponent(
        otpValue = "12345",
        onValueChanged = {}
    )
}
