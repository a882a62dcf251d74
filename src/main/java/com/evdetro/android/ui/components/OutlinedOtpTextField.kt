package com.evdetro.android.ui.components

import android.text.TextUtils
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack

/**
 * OTP text field showing <maxLength> outlined entries.
 *
 * @param value the input [String] text to be shown in the text field
 * @param onValueChange the callback that is triggered when the input service updates the text. An
 * updated text comes as a parameter of the callback; only digit-only text of at most [maxLength]
 * characters is passed on
 * @param modifier optional [Modifier] for this text field
 * @param maxLength the length of the OTP message
 * @param onDone currently has no effect
 * @param label when not blank, the entries are drawn in the selected color
 * @param placeholder currently has no effect
 * @param color currently has no effect
 * @param style Style configuration for text's visual display
 * @param isEnabled controls the enabled state of this text field. When `false`, this component will not respond to user
 * input, and it will appear visually disabled and disabled to accessibility services
 * @param isReadOnly will mark text as read only. When `true`, this component will be enabled,
 * but non editable.
 * @param visualTransformation Transforms the visual representation of the input [value].
 * For example, you can use [PasswordVisualTransformation] to create a password text field. By
 * default, no visual transformation is applied.
 * @param isSelected requests focus for this text field when `true`
 * @param isError currently has no effect
 */
@Composable
fun OutlinedOtpTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    maxLength: Int = 5,
    onDone: () -> Unit = {},
    label: String? = null,
    placeholder: String? = null,
    color: Long = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong(),
    style: TextStyle = TextStyle(
        color = MaterialTheme.colorScheme.getNearBlack(),
        fontSize = AsanaTheme.fontSizes.body,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily
    ),
    isEnabled: Boolean = true,
    isReadOnly: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isSelected: Boolean = false,
    isError: Boolean = false,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Keyed on isSelected, so focus is requested each time it becomes true. Turning it false does
    // not clear focus, and there is nothing to undo on dispose.
    DisposableEffect(isSelected) {
        if (isSelected) {
            focusRequester.requestFocus()
        }
        onDispose {}
    }
    val focusManager = LocalFocusManager.current
    // The filter lambda below always calls the latest callback, even if the caller passes a new
    // lambda on recomposition.
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    // Hold the value as TextFieldValue with the cursor placed at the end
    val textFieldValue = remember(value) {
        // This state is rebuilt only when the caller's value changes, and the edit lambda never
        // writes to it. Typed text therefore appears only after the caller passes it back as
        // value, and the cursor is then reset to the end.
        mutableStateOf(
            TextFieldValue(text = value, selection = TextRange(value.length))
        )
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The empty toolbar removes the copy and paste menu, and unspecified selection colors
            // hide any selection highlight over the boxes.
            CompositionLocalProvider(
                LocalTextToolbar provides EmptyTextToolbar,
                LocalTextSelectionColors provides TextSelectionColors(
                    Color.Unspecified,
                    Color.Unspecified
                )
            ) {
                BasicTextField(
                    value = textFieldValue.value,
                    onValueChange = { fieldValue ->
                        val newText = fieldValue.text
                        // Filter: only digits, and max length
                        if (
                            TextUtils.isDigitsOnly(newText) &&
                            newText.length <= maxLength
                        ) {
                            // Only digit-only text no longer than maxLength reaches the caller.
                            // With maxLength 5 and "12" shown, "12a" and "123456" are dropped and
                            // the display stays "12".
                            currentOnValueChange(newText)
                        }
                        // else: ignore (do not update state)
                    },
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .fillMaxWidth(),
                    enabled = isEnabled,
                    readOnly = isReadOnly,
                    textStyle = style,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                    ),
                    visualTransformation = visualTransformation,
                    decorationBox = {
                        OtpInputDecoration(
                            text = textFieldValue.value.text,
                            maxLength = maxLength,
                            style = style,
                            isEnabled = isEnabled,
                            isSelected = !label.isNullOrBlank(),
                            visualTransformation = visualTransformation,
                            focusRequester = focusRequester,
                            keyboardController = keyboardController
                        )
                    }
                )
            }
        }
    }
}

@Composable
fun OtpInputDecoration(
    modifier: Modifier = Modifier,
    text: String,
    maxLength: Int,
    style: TextStyle,
    isEnabled: Boolean,
    isSelected: Boolean,
    visualTransformation: VisualTransformation,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Draws one box per position up to maxLength. Positions past the end of text get "",
            // so "12" with maxLength 5 gives "1", "2", "", "", "". Characters beyond maxLength are
            // not shown, and maxLength 0 draws no boxes.
            for (i in 0 until maxLength) {
                val char = if (i < text.length) text[i].toString() else ""
                OtpEntry(
                    modifier = Modifier
                        .clickable {
                            // Tapping any box focuses the field and asks for the keyboard. The
                            // controller may be null, in which case only focus changes.
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        }
                        .weight(1f, fill = false),
                    text = char,
                    style = style,
                    isEnabled = isEnabled,
                    isSelected = isSelected,
                    visualTransformation = visualTransformation,
                )
            }
        }
    }
}

@Composable
fun OtpEntry(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    isEnabled: Boolean,
    isSelected: Boolean,
    visualTransformation: VisualTransformation,
) {
    // include visual transformation logic for obfuscated fields like passwords
    val transformedValue = remember(text, visualTransformation) {
        // The transformation runs on a single character per box. For example, a password
        // transformation shows one masked symbol per filled box. Its offset mapping is not used
        // here.
        visualTransformation.filter(AnnotatedString(text))
    }
    val transformedText = transformedValue.text.text
    // Border priority is: highlighted, then disabled at 38% alpha, then filled, then empty at 78%
    // alpha.
    val borderColor =
        if (isSelected) {
            MaterialTheme.colorScheme.primary
        } else if (!isEnabled) {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        } else {
            if (transformedText.isNotEmpty()) {
                MaterialTheme.colorScheme.getNavy()
            } else {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.78f)
            }
        }
    val animatedBorderColor by animateColorAsState(
        targetValue = borderColor,
        label = "textColor"
    )
    val outlinedOtpEntryStyle =
        modifier
            .width(55.dp)
            .height(60.dp)
            .border(
                width = 2.dp,
                color = animatedBorderColor,
                shape = RoundedCornerShape(8.dp)
            )

    // Text color uses the same order as the border but has no filled or empty case, because only
    // non-blank text is drawn.
    val animatedTextColor by animateColorAsState(
        targetValue = when {
            isSelected -> MaterialTheme.colorScheme.primary
            !isEnabled -> style.color.copy(alpha = 0.38f)
            else -> style.color
        },
        label = "textColor"
    )
    Box(
        modifier = outlinedOtpEntryStyle,
        contentAlignment = Alignment.Center
    ) {
        // Keyed on the shown character, so each change slides the old character out and the new
        // one in by half the box height while fading.
        AnimatedContent(
            targetState = transformedText,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = {
                (
                    slideInVertically { height -> height / 2 } + fadeIn()
                ).togetherWith(slideOutVertically { height -> height / 2 } + fadeOut())
            },
            contentAlignment = Alignment.Center,
            label = "textVisibility"
        ) { displayedText ->
            if (displayedText.isNotBlank()) {
                // Blank or empty content leaves the box showing only its border.
                Text(
                    text = displayedText,
                    modifier = Modifier.align(Alignment.Center),
                    color = animatedTextColor,
                    textAlign = TextAlign.Center,
                    style = style,
                )
            }
        }
    }
}

@Composable
private fun OutlinedOtpTextFieldPreview() {
    OutlinedOtpTextField(
        modifier = Modifier.fillMaxSize(),
        value = "12345",
        onValueChange = {},
        isSelected = true,
        isError = true,
    )
}
