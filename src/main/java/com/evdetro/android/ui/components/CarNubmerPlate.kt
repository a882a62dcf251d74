/*
 * Shows a vehicle number plate as a styled card and lets the user type it through a hidden text
 * field. CarNumberPlate owns the input: it holds the text in a zero-height BasicTextField, rejects
 * edits longer than 8 characters, picks a numeric or text keyboard by position, and passes each
 * accepted edit to the caller. CarNumberPlateBox only draws: it splits the string with a regex
 * into four groups and places them after a flag strip, each sized as a fixed fraction of the
 * width. When the value is empty, a grey sample plate is shown in place of the value, and tapping
 * the card focuses the hidden field.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstraintLayout
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.titleFontSize
import com.evdetro.android.ui.theme.grey

/**
 * Stateless about the text itself: the caller must store what onValueChanged delivers and pass it
 * back as value, or typed characters never appear.
 */
@Composable
fun CarNumberPlate(
    modifier: Modifier = Modifier,
    value: String, onValueChanged: (String) -> Unit,
    alternateValue: String = "55ط55555"
) {
    // Starts true so the sample is shown before the LaunchedEffect below has first run.
    val showAlternateValue = remember {
        mutableStateOf<Boolean>(true)
    }
    // Shared by the hidden field and the visible card, so a tap on the card can move focus into
    // the field.
    val focusRequester = remember { FocusRequester() }
    // May be null when no keyboard controller is available, hence the safe calls below.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Re-keyed on value, so the flag is recomputed after every accepted edit: empty text shows
    // alternateValue, any character shows the real value.
    LaunchedEffect(key1 = value, block = {
        showAlternateValue.value = value.isEmpty()
    })
    // Zero height keeps the field invisible while it still takes focus and keyboard input;
    // CarNumberPlateBox draws what it holds.
    BasicTextField(
        value = value,
        onValueChange = { text ->
            if (text.length <= 8) {
                // Only edits of 8 characters or fewer reach the caller; a longer edit is dropped,
                // so the field keeps its previous value.
                onValueChanged.invoke(text)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(0.dp)
            .focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(
            keyboardType =
                if (value.length <= 1) // digits
                    KeyboardType.Number
                else if (value.length == 2)  // letter
                    KeyboardType.Text
                else // digits
                    KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            focusRequester.requestFocus()
        }),
        singleLine = true,

        )
    // Receives the sample or the real text, but its border colour always follows the real value
    // through plateEmpty.
    CarNumberPlateBox(
        modifier = Modifier.clickable {
            // Focus alone does not always raise the keyboard, so it is shown explicitly after
            // focusing.
            focusRequester.requestFocus()
            // On Done, the keyboard is hidden but focus is requested again, so the next tap only
            // needs to show the keyboard.
            keyboardController?.show()
        },
        carNumberPlate =
        if (showAlternateValue.value) alternateValue
        else value,
        showsSample = showAlternateValue.value,
        plateEmpty = value.length == 0
    )
}

/**
 * Pure display: it applies no length check and holds no state, so any string can be passed, as the
 * preview does with an empty one.
 */
@Composable
fun CarNumberPlateBox(
    modifier: Modifier= Modifier,
    carNumberPlate: String,
    selected: Boolean = false,
    showsSample: Boolean,
    plateEmpty: Boolean,
) {
    // Greedy groups, in order: up to 2 characters, 1, up to 3, up to 3. For "55ط55555" this yields
    // "55", "ط", "555", "55". For "123" it yields "12", "3" and two empty groups. An empty string
    // matches with all groups empty.
    val carNumberPlateRegex = "^(..?)(.?)(.?.?.?)(.?.?.?)$".toRegex()
    // Null when the text is longer than the 9 characters the groups can hold; every slot then
    // shows an empty string.
    val match =
        carNumberPlateRegex.find(carNumberPlate)
    // Forces left-to-right so the flag stays at the left and the groups keep their order even
    // under a right-to-left locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            border = BorderStroke(
                width = 1.dp, color =
                if (plateEmpty) MaterialTheme.colorScheme.getLightGrey()
                else MaterialTheme.colorScheme.getNavy()
            )
        ) {
            // The five fractions add up to 0.9 of maxWidth. With a 300dp width: flag 30dp, first
            // digits 60dp, letter 36dp, middle digits 84dp, last digits 60dp. The remaining space
            // goes to the divider and the paddings, which sit outside these widths because they
            // come before width() in each modifier chain.
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                val flagWidth = 0.1 * this.maxWidth
                val firstDigitsWidth = 0.2 * this.maxWidth
                val letterWidth = 0.12 * this.maxWidth
                val middleDigitsWidth = 0.28 * this.maxWidth
                val lastDigitsWidth = 0.2 * this.maxWidth
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // The parts are chained start-to-end in this order: flag, first digits,
                    // letter, middle digits, divider, last digits. Only the last one is also tied
                    // to the parent's end.
                    val (irIconRef, firstDigitsRef, letterRef, middleDigitsRef, lineRef, lastDigitsRef) = createRefs()

                    // The column is clipped before the background is applied, so only its left
                    // corners are rounded, matching the card's left edge.
                    Column(
                        modifier = Modifier
                            .constrainAs(irIconRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                            }
                            .clip(RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp))
                            .background(MaterialTheme.colorScheme.getNavy())
                            .width(flagWidth)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            // Iran flag drawable
                            painter = painterResource(id = 2131165348),
                            contentDescription = "iran flag icon",
                            modifier = Modifier
                                .padding(top = AsanaTheme.dimensions.medium)
                                .width(22.dp)
                                .height(12.dp)
                        )
                        // Groups the two caption lines so SpaceBetween pushes them to the bottom
                        // of the strip and the image to the top.
                        Column(
                            modifier = Modifier.padding(bottom = AsanaTheme.dimensions.small),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(text = "I.R.",
                                color = Color.White,
                                fontSize = AsanaTheme.fontSizes.small,
                                fontWeight = FontWeight.Bold,
                            )

                            Text(
                                text = "IRAN",
                                color = Color.White,
                                fontSize = AsanaTheme.fontSizes.small,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }

                    // Group 1 is the first slot. Every plate slot uses grey for the sample and
                    // blue for real input.
                    Text(
                        text = match?.groupValues?.getOrNull(1)?:"",
                        modifier = Modifier
                            .constrainAs(firstDigitsRef) {
                                start.linkTo(irIconRef.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .padding(horizontal = AsanaTheme.dimensions.small)
                            .padding(top = AsanaTheme.dimensions.small)
                            .width(firstDigitsWidth)
                            .wrapContentHeight(),
                        color = if (showsSample) grey else Color.Blue,
                        fontSize = AsanaTheme.fontSizes.titleFontSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        letterSpacing = 4.sp,
                        textAlign = TextAlign.Center
                    )

                    // A plain or madda alef is spelled out as the letter's name
                    val isAlef = match?.groupValues?.getOrNull(2) == "\u0627" ||
                        match?.groupValues?.getOrNull(2) == "\u0622"
                    // The spelled-out name is several characters wide, so it gets the medium font
                    // size instead of large to fit the narrow letter slot.
                    Text(
                        text = if (isAlef) "\u0627\u0644\u0641"
                        else match?.groupValues?.getOrNull(2)?:"",
                        modifier = Modifier
                            .constrainAs(letterRef) {
                                start.linkTo(firstDigitsRef.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .padding(horizontal = AsanaTheme.dimensions.small)
                            .padding(top = AsanaTheme.dimensions.small)
                            .width(letterWidth)
                            .wrapContentHeight(),
                        color = if (showsSample) grey else Color.Blue,
                        fontSize = if (isAlef) AsanaTheme.fontSizes.medium
                        else AsanaTheme.fontSizes.large,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        letterSpacing = 2.sp,
                        textAlign = TextAlign.Center
                    )

                    // Group 3 goes between the letter and the divider, in the widest slot.
                    Text(
                        text = match?.groupValues?.getOrNull(3)?:"",
                        modifier = Modifier
                            .constrainAs(middleDigitsRef) {
                                start.linkTo(letterRef.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .padding(horizontal = AsanaTheme.dimensions.small)
                            .padding(top = AsanaTheme.dimensions.small)
                            .width(middleDigitsWidth)
                            .wrapContentHeight(),
                        color = if (showsSample) grey else Color.Blue,
                        fontSize = AsanaTheme.fontSizes.titleFontSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        letterSpacing = 4.sp,
                        textAlign = TextAlign.Center
                    )


                    // Vertical padding keeps the divider line shorter than the card height. It
                    // separates the middle digits from the last group.
                    Divider(
                        modifier = Modifier
                            .constrainAs(lineRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(middleDigitsRef.end)
                            }
                            .padding(
                                horizontal = AsanaTheme.dimensions.small,
                                vertical = AsanaTheme.dimensions.medium
                            )
                            .fillMaxHeight()
                            .width(1.dp),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.getLightGrey()
                    )

                    // Group 4 is the only part linked to both its neighbour and the parent's end.
                    // The extra end padding keeps its text away from the card's rounded right
                    // edge.
                    Text(
                        text = match?.groupValues?.getOrNull(4)?:"",
                        modifier = Modifier
                            .constrainAs(lastDigitsRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end)
                                start.linkTo(lineRef.end)
                            }
                            .padding(horizontal = AsanaTheme.dimensions.small)
                            .padding(end = AsanaTheme.dimensions.medium)
                            .padding(top = AsanaTheme.dimensions.small)
                            .width(lastDigitsWidth)
                            .wrapContentHeight(),
                        color = if (showsSample) grey else Color.Blue,
                        fontSize = AsanaTheme.fontSizes.titleFontSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        letterSpacing = 4.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Design-time rendering of the box alone, with no input field or state.
 */
@Preview
@Composable
private fun CarNumberPlatePreview() {
    // An empty string matches the regex with every group empty, so this shows only the flag strip,
    // the divider and the light-grey border.
    CarNumberPlateBox(carNumberPlate = "", showsSample = true, plateEmpty = true)
}
