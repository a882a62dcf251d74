/*
 * Shows an app-update prompt as a modal Compose dialog with a title, optional subtitle, body text,
 * a confirm button and an optional dismiss button. UpdateDialog decides whether the dialog exists,
 * forces a left-to-right layout and hands every argument unchanged to UpdateDialogContent, which
 * draws the card. No visibility state is kept here: the caller owns the visible flag and must set
 * it to false from its onDismissRequest or onConfirmClicked handlers, or the dialog stays open.
 * Passing null for dismissButtonText removes the dismiss button, but the close icon still calls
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
 * Wraps the card in a platform Dialog, which is shown only while visible is true. With the default
 * DialogProperties, a back press or a tap outside the card also reaches onDismissRequest, the same
 * callback used by the close icon and the dismiss button.
 */
@Composable
fun UpdateDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    mainTitle: String,
    subtitle: String?,
    content: String,
    confirmButtonText: String,
    dismissButtonText: String?,
    onDismissRequest: () -> Unit,
    onConfirmClicked: () -> Unit
) {
    // Always lay the dialog out left-to-right, whatever the locale
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // When visible turns false, the Dialog leaves composition and its window closes. Nothing
        // is drawn and no callback fires.
        if (visible) {
            Dialog(
                onDismissRequest = onDismissRequest,
                properties = DialogProperties()

            ) {
                UpdateDialogContent(
                    modifier = modifier,
                    mainTitle = mainTitle,
                    subtitle = subtitle,
                    content = content,
                    confirmButtonText = confirmButtonText,
                    dismissButtonText = dismissButtonText,
                    onDismissRequest = onDismissRequest,
                    onConfirmClicked = onConfirmClicked
                )
            }
        }
    }
}

/**
 * Draws the card body without a Dialog window, so it can be previewed or embedded directly. It has
 * three stacked sections: a header row, a text column and a button row.
 */
@Composable
fun UpdateDialogContent(
    modifier: Modifier = Modifier,
    mainTitle: String,
    subtitle: String?,
    content: String,
    confirmButtonText: String,
    dismissButtonText: String?,
    onDismissRequest: () -> Unit,
    onConfirmClicked: () -> Unit
) {
    // White container with 16dp rounded corners; the caller's modifier applies to the card, not to
    // the inner column.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier
                .padding(AsanaTheme.dimensions.dialogPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween with only two children pins the close icon to the left edge and the
            // title to the right edge of the header.
            Row(
                modifier = Modifier
                    .padding(bottom = AsanaTheme.dimensions.sectionSpacing)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is a 20dp clickable target that calls onDismissRequest, so it stays
                // available even when dismissButtonText is null.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close Icon",
                    modifier = Modifier
                        .clickable { onDismissRequest() }
                        .size(20.dp),
                    tint = MaterialTheme.colorScheme.getNearBlackAlt()
                )
                Text(
                    text = mainTitle,
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.titleSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Start,
                )
            }
            // The horizontal End alignment, together with TextAlign.End on both texts, puts the
            // subtitle and body against the right edge, even though the surrounding layout is
            // forced left-to-right.
            Column(
                modifier = Modifier
                    .padding(
                        start = AsanaTheme.dimensions.horizontalPadding,
                        end = AsanaTheme.dimensions.horizontalPadding,
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // A null subtitle is skipped entirely rather than rendered as an empty line.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = MaterialTheme.colorScheme.getNearBlack(),
                        fontSize = AsanaTheme.fontSizes.small,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.End
                    )
                }
                // The top gap of sectionSpacing is added only when a subtitle sits above. For
                // example, with subtitle = null the padding is 0.dp, so the body starts directly
                // under the header row.
                Text(
                    text = content,
                    modifier = Modifier.padding(top = if (subtitle != null) AsanaTheme.dimensions.sectionSpacing else 0.dp),
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.body,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.End
                )
            }

            // Buttons line up from the left: confirm first, then the optional dismiss button.
            Row(
                modifier = Modifier
                    .padding(top = AsanaTheme.dimensions.dialogPadding)
                    .fillMaxWidth()
                    .align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The height is fixed at 36dp, and the width follows the length of
                // confirmButtonText.
                TextButton(
                    onClick = onConfirmClicked,
                    modifier = Modifier.height(36.dp)
                ) {
                    Text(
                        text = confirmButtonText,
                        color = MaterialTheme.colorScheme.getNavy(),
                        fontSize = AsanaTheme.fontSizes.small,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                }
                // The spacer is added whether or not the dismiss button follows it.
                Spacer(modifier = Modifier.width(AsanaTheme.dimensions.small))
                // Omitting dismissButtonText removes the only text button that dismisses, leaving
                // the close icon and the Dialog's own dismiss paths.
                if (dismissButtonText != null) {
                    // Unlike confirm, this button is fixed at 56dp wide regardless of its text
                    // length.
                    TextButton(
                        onClick = onDismissRequest,
                        modifier = Modifier
                            .height(36.dp)
                            .width(56.dp)
                    ) {
                        // The navy colour at 0.78 alpha makes dismiss visually weaker than the
                        // confirm label.
                        Text(
                            text = dismissButtonText,
                            color = MaterialTheme.colorScheme.getNavy().copy(alpha = 0.78f),
                            fontSize = AsanaTheme.fontSizes.small,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders only the card, with subtitle and dismissButtonText both null, so the preview shows the
 * body without top padding and a single confirm button.
 */
@Preview(showBackground = true)
@Composable
private fun UpdateDialogPreview() {
    UpdateDialogContent(
        mainTitle = "آپدیت اجباری",
        subtitle = null,
        content = "کاربر گرامی نسخه فعلی نصب شده بر روی دستگاه شما پشتیبانی نمی شود لطفا نسب به بروزرسانی نرم افزار اقدام فرمایید",
        confirmButtonText = "نصب آخرین نسخه",
        dismissButtonText = null,
        onDismissRequest = {},
        onConfirmClicked = {}
    )
}
