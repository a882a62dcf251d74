/*
 * Shows a modal time chooser. TimePickerDialog wraps TimePickerDialogContent in a Compose Dialog
 * with a forced left-to-right layout. The content owns the picker state and builds a header with
 * an icon and the title, the picker itself and two buttons. The chosen hour and minute live only
 * in the remembered picker state; they are read when confirm is tapped and passed to
 * onConfirmButtonClicked as a Time. Cancel, back press and outside tap all go through
 * onDismissRequest, so the caller decides when the dialog stops being shown.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlackAlt
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Time

/**
 * Entry point for callers; it adds only the window and layout direction, and passes every argument
 * through to TimePickerDialogContent unchanged.
 */
@Composable
fun TimePickerDialog(
    modifier: Modifier = Modifier,
    title: String = "لطفا ساعت حرکت را انتخاب نمایید",
    onDismissRequest: () -> Unit,
    onConfirmButtonClicked: (Time) -> Unit,
) {
    // Lay out the dialog left-to-right regardless of the locale
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Default DialogProperties keep back-press and outside-tap dismissal on, and Dialog routes
        // both to onDismissRequest, the same callback the cancel button uses.
        Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties()) {
            TimePickerDialogContent(
                modifier = modifier,
                title = title,
                onDismissRequest = onDismissRequest,
                onConfirmButtonClicked = onConfirmButtonClicked,
            )
        }
    }
}

/**
 * Kept separate from the Dialog wrapper so the preview below can render the card without opening a
 * window.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialogContent(
    modifier: Modifier = Modifier,
    title: String,
    onDismissRequest: () -> Unit,
    onConfirmButtonClicked: (Time) -> Unit,
) {
    // In 24-hour mode the state reports hour as 0 to 23, so picking 3 PM yields hour 15, not 3.
    val timePickerState = rememberTimePickerState(is24Hour = true)
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // SpaceBetween pins the icon to the start edge and the title to the end edge. Under
            // the forced LTR direction, that puts the icon on the left.
            Row(
                modifier = Modifier
                    .padding(
                        start = AsanaTheme.dimensions.medium,
                        top = AsanaTheme.dimensions.paddingCompact,
                        end = AsanaTheme.dimensions.medium,
                        bottom = AsanaTheme.dimensions.defaultPadding,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_clock_icon),
                    contentDescription = "Clock Icon",
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.getNearBlackAlt(),
                )
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.medium,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Start,
                )
            }

            // Every dial drag or typed value is written into timePickerState. Nothing is sent out
            // until confirm is pressed.
            TimePicker(
                state = timePickerState,
                modifier = Modifier.padding(
                    start = AsanaTheme.dimensions.large,
                    top = AsanaTheme.dimensions.small,
                    end = AsanaTheme.dimensions.large,
                ),
                colors = TimePickerDefaults.colors(
                    clockDialColor = Color(0xFFE2E2E2),
                    clockDialSelectedContentColor = Color.White,
                    clockDialUnselectedContentColor = MaterialTheme.colorScheme.getNavy()
                        .copy(alpha = 0.9f),
                    selectorColor = MaterialTheme.colorScheme.getNavy()
                        .copy(alpha = 0.9f),
                    containerColor = MaterialTheme.colorScheme.getNavy()
                        .copy(alpha = 0.4f),
                    periodSelectorBorderColor = Color(0xFFE2E2E2),
                    periodSelectorSelectedContainerColor = Color.Transparent,
                    periodSelectorUnselectedContainerColor = Color.Transparent,
                ),
            )

            // align(Start) overrides the Column's centring for this row only, so the buttons sit
            // at the left in the order confirm, gap, cancel.
            Row(
                modifier = Modifier
                    .padding(
                        start = AsanaTheme.dimensions.medium,
                        end = AsanaTheme.dimensions.medium,
                        bottom = AsanaTheme.dimensions.defaultPadding,
                    )
                    .fillMaxWidth()
                    .align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
            ) {
                // Keyed on the callback and the state, the lambda is rebuilt only when one of them
                // changes, not on every recomposition triggered by dial movement.
                val onConfirm: () -> Unit = remember(onConfirmButtonClicked, timePickerState) {
                    {
                        // Read inside the click handler rather than during composition, so the
                        // values are the latest selection at the moment of the tap.
                        val hour = timePickerState.hour
                        val minute = timePickerState.minute

                        val time = Time(hour, minute)

                        // Confirm does not dismiss. If the dialog should close after a choice, the
                        // caller must hide it inside onConfirmButtonClicked.
                        onConfirmButtonClicked(time)
                    }
                }

                // The fixed 36 by 56 dp size applies to both buttons, so the label content
                // supplied by timePickerDialogConfirmLabel has to fit within 56 dp.
                TextButton(
                    onClick = onConfirm,
                    modifier = Modifier
                        .height(36.dp)
                        .width(56.dp),
                    content = timePickerDialogConfirmLabel,
                )

                Spacer(modifier = Modifier.width(AsanaTheme.dimensions.small))

                TextButton(
                    onClick = onDismissRequest,
                    modifier = Modifier
                        .height(36.dp)
                        .width(56.dp),
                    content = timePickerDialogCancelLabel,
                )
            }
        }
    }
}

/**
 * Renders only the content, without the Dialog or the LTR provider, so the preview uses the tool's
 * default layout direction. Its no-op callbacks mean tapping the buttons has no effect.
 */
@Preview
@Composable
private fun TimePickerDialogPreview() {
    TimePickerDialogContent(
        title = "لطفا ساعت حرکت را انتخاب نمایید",
        onDismissRequest = {},
        onConfirmButtonClicked = {},
    )
}
