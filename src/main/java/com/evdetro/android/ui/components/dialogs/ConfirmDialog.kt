/*
 * Shows a modal confirmation card with a title row, a subtitle and body text, and confirm and
 * cancel buttons. ConfirmDialog decides whether the dialog window exists and passes every
 * parameter through to ConfirmDialogContent, which draws the card and routes taps back to the two
 * callbacks. Neither composable keeps state. Showing and hiding depend entirely on the caller's
 * visible flag, so the caller must set it to false in its callbacks for the dialog to close. The
 * close icon, the cancel button and a system dismissal all report through the same
 * onDismissRequest.
 */
package com.evdetro.android.ui.components.dialogs

import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlackAlt
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack

/**
 * Wraps ConfirmDialogContent in a platform Dialog window when visible is true. It passes the
 * modifier to the card, not to the window.
 */
@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    mainTitle: String,
    subTitle: String,
    content: String,
    confirmButtonText: String,
    cancelButtonText: String,
    onDismissRequest: () -> Unit,
    onConfirmClicked: () -> Unit,
) {
    // Forces left-to-right layout for everything composed inside, whatever the locale. In the
    // content below, Start therefore always means the left edge and End always means the right
    // edge.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr
    ) {
        // When visible is false, nothing is composed and no window exists. Flipping the flag back
        // to true builds the dialog afresh.
        if (visible) {
            // A back press or a tap outside the window calls onDismissRequest. The window does not
            // hide itself; it stays until the caller sets visible to false.
            Dialog(
                onDismissRequest = onDismissRequest,
                properties = DialogProperties(),
            ) {
                ConfirmDialogContent(
                    modifier,
                    mainTitle,
                    subTitle,
                    content,
                    confirmButtonText,
                    cancelButtonText,
                    onDismissRequest,
                    onConfirmClicked
                )
            }
        }
    }
}

/**
 * Draws the dialog body on its own, without the window. This is why the preview below can render
 * it directly.
 */
@Composable
fun ConfirmDialogContent(
    modifier: Modifier = Modifier,
    mainTitle: String,
    subTitle: String,
    content: String,
    confirmButtonText: String,
    cancelButtonText: String,
    onDismissRequest: () -> Unit,
    onConfirmClicked: () -> Unit,
) {
    // The caller's modifier is applied only to this outer card. The inner layouts use fresh
    // Modifier chains.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        )
    ) {
        Column(
            modifier = Modifier
                .padding(AsanaTheme.dimensions.extraLarge)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pins the close icon to the left edge and pushes the title to the right
            // edge.
            Row(
                modifier = Modifier
                    .padding(bottom = AsanaTheme.dimensions.large)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // A tap on the icon runs the same callback as the cancel button and the system
                // dismissal.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close Icon",
                    modifier = Modifier
                        .clickable { onDismissRequest() }
                        .size(20.dp),
                    tint = MaterialTheme.colorScheme.getNearBlackAlt()
                )
                Text(text = mainTitle,
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.large,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Start)
            }
            // Horizontal alignment End, together with the forced left-to-right direction, aligns
            // the subtitle and content to the right side of the card.
            Column(
                modifier = Modifier
                    .padding(start = AsanaTheme.dimensions.medium, end = AsanaTheme.dimensions.medium)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(text = subTitle,
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.medium,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.End)
                // The top padding separates the body text from the subtitle above it.
                Text(
                    text = content,
                    modifier = Modifier.padding(top = AsanaTheme.dimensions.large),
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.small,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.End)
            }
            // The buttons sit at the left edge, opposite the right-aligned text above them.
            Row(
                modifier = Modifier
                    .padding(top = AsanaTheme.dimensions.extraLarge)
                    .fillMaxWidth()
                    .align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only onConfirmClicked runs here. Closing the dialog after a confirmation is left
                // to the caller.
                TextButton(onClick = onConfirmClicked, modifier = Modifier.height(36.dp)) {
                    Text(
                        text = confirmButtonText,
                        color = MaterialTheme.colorScheme.getNavy(),
                        fontSize = AsanaTheme.fontSizes.medium,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                }
                // The spacer keeps a small theme gap between the two buttons.
                Spacer(modifier = Modifier.width(AsanaTheme.dimensions.small))
                // The cancel button reports through onDismissRequest rather than through a
                // separate callback.
                TextButton(onClick = onDismissRequest, modifier = Modifier
                    .height(36.dp)
                    .width(56.dp)
                ) {
                    // Alpha 0.78 renders the cancel label as a dimmed version of the navy used for
                    // the confirm label.
                    Text(
                        text = cancelButtonText,
                        color = MaterialTheme.colorScheme.getNavy().copy(alpha = 0.78f),
                        fontSize = AsanaTheme.fontSizes.medium,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                }
            }
        }
    }
}

/**
 * Renders ConfirmDialogContent directly, so the preview shows neither the Dialog window nor the
 * forced left-to-right provider. The sample strings and no-op callbacks only fill the layout.
 */
@Preview
@Composable
fun ConfirmDialogPreview() {
    ConfirmDialogContent(
        mainTitle = "تایید نهایی",
        subTitle = "تایید نهایی اطلاعات شما",
        content = "نام و نام خانوادگی : سارا کریمی",
        confirmButtonText = "تایید و رزرو نهایی",
        cancelButtonText = "لغو",
        onDismissRequest = {},
        onConfirmClicked = {}
    )
}
