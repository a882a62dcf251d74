/*
 * Shows a bottom sheet for typing a free-text description, which rises from the bottom of the
 * screen over a blurred scrim while `visible` is true. The outer composable owns the edited text
 * and the focus and keyboard handling. It passes the text and a change callback down to the
 * stateless content composable, which draws the header, the field and the submit button. Each
 * keystroke goes up through descriptionTextChanged into descriptionText and comes back down as
 * `description`. Confirm hands the current text to the caller and close hands over nothing; the
 * sheet only animates away once the caller passes visible = false.
 */
package com.evdetro.android.ui.screens.add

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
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
 * Draws two layers over the whole parent: the scrim when visible, then a full-size transparent box
 * holding the animated sheet, so the sheet sits above the scrim. The `modifier` parameter goes to
 * the animated sheet, not to either outer box. Because the text state is keyed on `description`, a
 * confirm that leaves the caller's value unchanged keeps the typed text for the next opening.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddDescriptionBottomSheet(
    modifier: Modifier = Modifier,
    visible: Boolean,
    description: String,
    onConfirmClicked: (description: String) -> Unit,
    onCloseClicked: () -> Unit,
) {
    // Remembered so the scrim's clickable keeps one interaction source across recompositions; with
    // indication = null below, a tap on the scrim shows no ripple.
    val scrimInteractionSource = remember { MutableInteractionSource() }
    // The text lives here, not in the content, so it survives the sheet hiding and reappearing;
    // closing and confirming both leave it as it is.
    // It starts again from the stored description whenever that changes, e.g. when the form is emptied.
    var descriptionText by remember(description) { mutableStateOf(description) }
    // Both are read here at the top level so the callbacks passed to the content can use them. The
    // controller may be null, which is why hide() is called with ?.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The scrim enters and leaves composition at once and is not animated, so on hiding it
    // vanishes while the sheet still shrinks for 300 ms. Its onClick is empty, so tapping outside
    // never closes the sheet; only the close button or the caller can.
    if (visible) {
        // Blurred scrim that swallows clicks behind the sheet
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = scrimInteractionSource,
                    indication = null,
                    onClick = { }
                )
                .background(BottomSheetDefaults.ScrimColor)
                .fillMaxSize()
                .blur(100.dp)
        )
    }

    // This box is composed even while hidden and gives the sheet a full-screen frame, so
    // align(BottomCenter) can pin the sheet to the bottom edge.
    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxSize()
    ) {
        // imePadding lifts the sheet above the on-screen keyboard. Both animations last 300 ms:
        // the sheet's height grows from, and collapses toward, its top edge.
        AnimatedVisibility(
            modifier = modifier.imePadding().align(Alignment.BottomCenter),
            visible = visible,
            enter = expandVertically(
                animationSpec = tween(300),
                expandFrom = Alignment.Top
            ),
            exit = shrinkVertically(
                animationSpec = tween(300),
                shrinkTowards = Alignment.Top
            ),
        ) {
            // Focus is cleared and the keyboard hidden before the caller is told, so the keyboard
            // does not outlive the sheet.
            AddDescriptionBottomSheetContent(
                onConfirmClicked = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onConfirmClicked(it)
                },
                onCloseClicked = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onCloseClicked()
                },
                description = descriptionText,
                descriptionTextChanged = { descriptionText = it },
            )
        }
    }
}

/**
 * Renders only the content, with no scrim, animation or keyboard handling. The empty text shows
 * the placeholder and the light grey unfocused border.
 */
@Preview(
    name = "Add Image Bottom Sheet",
    showBackground = true
)
@Composable
fun AddDescriptionBottomSheetPreview() {
    AddDescriptionBottomSheetContent(
        onConfirmClicked = {},
        onCloseClicked = {},
        description = "",
        descriptionTextChanged = {},
    )
}

/**
 * Holds no state of its own: the field shows exactly `description`, and edits only appear if the
 * caller feeds descriptionTextChanged's value back in. Confirm sends the text that is currently
 * shown, not a separate copy.
 */
@Composable
fun AddDescriptionBottomSheetContent(
    onConfirmClicked: (description: String) -> Unit,
    onCloseClicked: () -> Unit,
    description: String,
    descriptionTextChanged: (description: String) -> Unit,
) {
    // clip comes before background, so the off-white fill follows the 24 dp top corners.
    // Alignment.End moves children narrower than the column to the end edge, which is the left
    // edge in right-to-left layouts. These are the field once it reaches its 400 dp cap and the
    // wrap-width button.
    Column(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp
                )
            )
            .background(Color(0xFFFBFBFB))
            .padding(
                horizontal = AsanaTheme.dimensions.horizontalPadding,
                vertical = AsanaTheme.dimensions.verticalPadding
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The header holds a 24 dp icon, a title that takes all leftover width, and a 24 dp close
        // button that therefore sits at the row's end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_description),
                contentDescription = "Description Icon",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.getNearBlack().copy(
                    alpha = 0.8f
                ),
            )

            // weight(1f) measures the title after the icon and button, so long text wraps instead
            // of pushing the close button out. Unlike the placeholder and button label, the title
            // text is a literal rather than a string resource.
            Text(
                modifier = Modifier
                    .padding(start = AsanaTheme.dimensions.iconTextSpacing)
                    .weight(1f),
                text = "\u0627\u0641\u0632\u0648\u062f\u0646 \u062a\u0648\u0636\u06cc\u062d\u0627\u062a",
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.title,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            )

            // The button is shrunk to 24 dp and the icon fills it. Its click goes to the wrapped
            // onCloseClicked from the outer composable, which clears focus and hides the keyboard
            // first.
            IconButton(
                onClick = {
                    onCloseClicked()
                },
                modifier = Modifier.size(24.dp),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        tint = MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.8f)
                    )
                }
            )
        }

        // fillMaxWidth works within the 120–400 dp bounds, so the field fills a 360 dp wide column
        // but stays at 400 dp in a 600 dp one. The unfocused border uses lightGrey while the
        // text is empty and navy once it has content.
        OutlinedTextField(
            modifier = Modifier
                .padding(top = AsanaTheme.dimensions.verticalPadding)
                .widthIn(min = 120.dp, max = 400.dp)
                .fillMaxWidth(),
            value = description,
            onValueChange = descriptionTextChanged,
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            ),
            shape = RoundedCornerShape(12.dp),
            placeholder = {
                Text(
                    text = stringResource(id = R.string.description),
                    color = MaterialTheme.colorScheme.getLightGrey(),
                    fontSize = AsanaTheme.fontSizes.body,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                )
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            colors = OutlinedTextFieldDefaults.colors(
                focusedPlaceholderColor = MaterialTheme.colorScheme.getLightGrey(),
                unfocusedBorderColor = if (description.isEmpty()) MaterialTheme.colorScheme.getLightGrey() else MaterialTheme.colorScheme.getNavy(),
                unfocusedTextColor = MaterialTheme.colorScheme.getNavy(),
                focusedBorderColor = MaterialTheme.colorScheme.getNavy(),
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                cursorColor = MaterialTheme.colorScheme.getNavy(),
            ),
        )

        // The button keeps a fixed 42 dp height and only as much width as its label needs, and it
        // sits at the column's end. It sends `description` exactly as shown, with no check on it.
        // An empty field sends an empty string.
        Button(
            modifier = Modifier
                .padding(top = AsanaTheme.dimensions.buttonTopPadding)
                .height(42.dp)
                .wrapContentWidth(),
            onClick = { onConfirmClicked(description) },
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.getNavy()
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.submit),
                    color = MaterialTheme.colorScheme.getLightGrey(),
                    fontSize = AsanaTheme.fontSizes.button,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                )
            }
        )
    }
}
