/*
 * Shows a modal date picker: a card holding the Kalendar widget above a row of two buttons,
 * confirm and dismiss. The dialog keeps no date state of its own; it passes the caller's date
 * callbacks straight to Kalendar and sends button clicks to the caller's confirm and dismiss
 * callbacks. Layout direction is forced left-to-right for the whole dialog and flipped to
 * right-to-left only for the button row.
 */
package com.evdetro.android.ui.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evdetro.android.ui.components.dialogKalendar.Kalendar
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getNavyAlt
import com.evdetro.android.ui.theme.getNearBlack

/**
 * Callers decide what happens to the chosen date, because the dialog only forwards selectedDate
 * and completeSelectedDate and never reads them.
 */
@Composable
fun KalendarDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onConfirmButtonClicked: () -> Unit,
    completeSelectedDate: (String) -> Unit,
    selectedDate: (String) -> Unit
) {
    // Fixing left-to-right here makes the calendar lay out the same way whatever the device
    // locale's direction is.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // With the default DialogProperties, a back press or a tap outside the card also calls
        // onDismissRequest.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties()
        ) {
            // The caller's modifier sizes only the card. The Int argument to RoundedCornerShape is
            // a percentage of the shorter side, so corners scale with the card and are not 12 dp.
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(12),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                )
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both callbacks reach Kalendar unchanged, so when each one fires depends
                    // entirely on Kalendar.
                    Kalendar(
                        completeSelectedDate = completeSelectedDate,
                        selectedDate = selectedDate
                    )
                    Spacer(modifier = Modifier.height(AsanaTheme.dimensions.large))
                    // Buttons are laid out right-to-left
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                        // Under Rtl, the start padding is applied on the right edge, and
                        // Arrangement.Start packs children from the right. The confirm button
                        // therefore sits rightmost, with the dismiss button to its left.
                        Row(
                            modifier = Modifier
                                .padding(start = AsanaTheme.dimensions.paddingStart)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            DialogButton(
                                modifier = Modifier
                                    .height(32.dp)
                                    .width(75.dp),
                                onDialogButtonClicked = onConfirmButtonClicked,
                                containerColor = MaterialTheme.colorScheme.getNavyAlt(),
                                text = "\u062a\u0627\u06cc\u06cc\u062f",
                                textColor = Color.White
                            )
                            Spacer(modifier = Modifier.width(AsanaTheme.dimensions.small))
                            // This button reuses onDismissRequest, so cancelling behaves the same
                            // as a back press or an outside tap.
                            DialogButton(
                                modifier = Modifier
                                    .height(32.dp)
                                    .width(75.dp),
                                onDialogButtonClicked = onDismissRequest,
                                containerColor = Color(0xFFF6F6F6),
                                text = "\u0644\u063a\u0648",
                                textColor = MaterialTheme.colorScheme.getNearBlack()
                            )
                        }
                    }
                    // Matches the spacer above the row, giving equal gaps above and below the
                    // buttons.
                    Spacer(modifier = Modifier.height(AsanaTheme.dimensions.large))
                }
            }
        }
    }
}

/**
 * Renders the dialog with no-op callbacks, so nothing happens when a date or button is clicked.
 */
@Composable
fun KalendarDialogPreview() {
    KalendarDialog(
        onDismissRequest = {},
        onConfirmButtonClicked = {},
        completeSelectedDate = {},
        selectedDate = {}
    )
}
