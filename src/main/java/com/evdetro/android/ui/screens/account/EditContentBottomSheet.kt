/*
 * Shows a single-field text editor as a bottom sheet over a dimmed full-screen scrim, and reports
 * the edited text back to the caller. EditContentBottomSheet owns the text being edited and seeds
 * it from defaultValue. It also owns the show and hide animation. EditContentBottomSheetContent is
 * stateless: it draws the header, field and button, and passes every edit and tap back up through
 * callbacks. The caller controls visibility through showSheet and the loading spinner through
 * isLoading; this code never changes either one.
 */
package com.evdetro.android.ui.screens.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack

/**
 * showSheet decides whether both the scrim and the sheet are present. Hiding or showing them again
 * keeps the typed text, because valueState lives here and not inside the animated content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditContentBottomSheet(
    modifier: Modifier = Modifier,
    defaultValue: String,
    subTitleValue: String,
    showSheet: Boolean,
    onConfirmClicked: (value: String) -> Unit,
    onCloseClicked: () -> Unit,
    capitalization: KeyboardCapitalization,
    keyboardType: KeyboardType = KeyboardType.Text,
    isLoading: Boolean
) {
    // Remembered so that the scrim's click handler keeps the same interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // Starts empty, so the very first frame shows an empty field until the LaunchedEffect below
    // copies defaultValue in.
    var valueState by remember {
        mutableStateOf("")
    }

    // Runs on the first composition and again each time defaultValue changes, and each run
    // replaces whatever the user typed. For example, if the user types "abc" and the caller then
    // passes a new defaultValue "xyz", the field shows "xyz".
    LaunchedEffect(key1 = defaultValue) {
        valueState = defaultValue
    }

    // The scrim is added or removed at once, with no animation. When showSheet turns false, it
    // vanishes while the sheet still takes 300 ms to shrink away. Its click handler does nothing
    // and has no ripple, so taps on it are used up and never reach the screen behind.
    if (showSheet) {
        // Scrim that swallows touches behind the sheet
        Box(
            modifier = Modifier
                .clickable(interactionSource = interactionSource, indication = null) { }
                .background(BottomSheetDefaults.ScrimColor)
                .fillMaxSize()
                .blur(100.dp)
        )
    }

    // A transparent full-size layer that lets the sheet be pinned to the bottom centre of the
    // screen.
    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxSize()
    ) {
        // The caller's modifier goes here and not on the outer Box. imePadding lifts the sheet
        // above the soft keyboard. Entering and exiting each take 300 ms and expand or shrink from
        // the top edge.
        AnimatedVisibility(
            visible = showSheet,
            modifier = modifier
                .imePadding()
                .align(Alignment.BottomCenter),
            enter = expandVertically(animationSpec = tween(300), expandFrom = Alignment.Top),
            exit = shrinkVertically(animationSpec = tween(300), shrinkTowards = Alignment.Top)
        ) {
            // Edits come back through onValueChanged into valueState, which then flows back in as
            // value. This keeps the text field fully controlled by its parent.
            EditContentBottomSheetContent(
                onConfirmClicked = onConfirmClicked,
                onCloseClicked = onCloseClicked,
                value = valueState,
                subTitleValue = subTitleValue,
                onValueChanged = {
                    valueState = it
                },
                capitalization = capitalization,
                keyboardType = keyboardType,
                isLoading = isLoading
            )
        }
    }
}

/**
 * Stateless: it shows value as given and only reports edits and taps, so a caller that ignores
 * onValueChanged gets a field that cannot be edited.
 */
@Composable
fun EditContentBottomSheetContent(
    onConfirmClicked: (value: String) -> Unit,
    onCloseClicked: () -> Unit,
    value: String,
    subTitleValue: String,
    onValueChanged: (String) -> Unit,
    capitalization: KeyboardCapitalization,
    keyboardType: KeyboardType = KeyboardType.Text,
    isLoading: Boolean
) {
    // Both are read from the composition; keyboardController can be null, which is why every use
    // of it below is a safe call.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Only the top corners are rounded, which gives the sheet shape. Aligning children to End
    // places the confirm button at the end edge instead of stretching it.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Color(0xFFFBFBFB))
            .padding(
                horizontal = AsanaTheme.dimensions.horizontalPadding,
                vertical = AsanaTheme.dimensions.verticalPadding,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {

        // The title's weight(1f) takes all the leftover width, which pushes the edit icon to the
        // start edge and the close button to the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_custom_edit),
                contentDescription = "Edit Icon",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.8f)
            )
            // The title is a fixed word followed by subTitleValue.
            Text(
                text = "ویرایش $subTitleValue",
                modifier = Modifier
                    .padding(start = AsanaTheme.dimensions.iconSpacing)
                    .weight(1f),
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            )
            // Clears focus and hides the keyboard before calling onCloseClicked. The text in the
            // field is left as it is, so it is still there if the sheet opens again.
            IconButton(
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onCloseClicked()
                },
                modifier = Modifier.size(24.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }

        // The keyboard type and capitalization come from the caller. The Done action only hides
        // the keyboard and clears focus; it does not confirm the edit.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = Modifier
                .padding(top = AsanaTheme.dimensions.verticalPadding)
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            ),
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = MaterialTheme.colorScheme.getNavy(),
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                cursorColor = MaterialTheme.colorScheme.getNavy(),
                focusedBorderColor = MaterialTheme.colorScheme.getNavy(),
                unfocusedBorderColor = MaterialTheme.colorScheme.getLightGrey(),
                disabledBorderColor = MaterialTheme.colorScheme.getLightGrey(),
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                capitalization = capitalization
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            )
        )

        // Sends the value shown on screen at the moment of the tap, after the keyboard and focus
        // have been put away. The text is not trimmed or checked here.
        Button(
            onClick = {
                keyboardController?.hide()
                focusManager.clearFocus()
                onConfirmClicked(value)
            },
            modifier = Modifier
                .padding(top = AsanaTheme.dimensions.buttonSpacing)
                .height(42.dp)
                .wrapContentWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.getNavy()),
        ) {
            // While isLoading is true, a 20 dp white spinner replaces the label. The button keeps
            // its size and the label comes back once the caller clears the flag.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    "ویرایش",
                    color = Color.White,
                    fontSize = AsanaTheme.fontSizes.button,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamily,
                )
            }
        }
    }
}

/**
 * Renders only the sheet's content with fixed sample text, without the scrim, animation or
 * keyboard handling of the wrapper.
 */
@Preview
@Composable
private fun EditContentBottomSheetPreview() {
    EditContentBottomSheetContent(
        onConfirmClicked = {},
        onCloseClicked = {},
        value = "کاربر نمونه",
        subTitleValue = "نام و نام خانوادگی",
        onValueChanged = {},
        capitalization = KeyboardCapitalization.Characters,
        isLoading = false
    )
}
