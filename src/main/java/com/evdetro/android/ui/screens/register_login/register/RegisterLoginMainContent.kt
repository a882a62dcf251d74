/*
 * Draws the register form as a stateless composable. The caller passes in the three field values
 * and isLoading, and every edit or tap goes back out through the four callbacks.
 * RegisterLoginMainContent emits a header row, three RegisterTextField calls and a gradient button
 * straight into the caller's layout, with no container of its own, so the caller's container
 * decides how they stack. Each field passes its current value to its label and icon factories, so
 * those can change as the user types. The Done key on the last field and the button both receive
 * the focus manager and keyboard controller read at the top, and the shared cornerRadius keeps
 * every shape matching.
 */
package com.evdetro.android.ui.screens.register_login.register

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack

/**
 * The register form below the animation: the header row, three text fields and the submit button,
 * drawn in that order.
 */
@Composable
fun RegisterLoginMainContent(
    onNameTextChanged: (String) -> Unit,
    onInviterCodeTextChanged: (String) -> Unit,
    onEmailTextChanged: (String) -> Unit,
    onRegisterButtonClicked: () -> Unit,
    name: String,
    inviterCode: String,
    email: String,
    isLoading: Boolean
) {
    // Read once and handed to both the Done handler and the button action, so both act on the same
    // focus manager.
    val focusManager = LocalFocusManager.current
    // The controller's type is nullable, so the handler and the button action that receive it must
    // allow for null.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Header row with the title and subtitle
    val headerStart = AsanaTheme.dimensions.contentPadding
    // Equal to headerStart, so the header is inset evenly on both sides: 16 dp with
    // defaultDimensions and 12 dp with denseDimensions.
    val headerEnd = AsanaTheme.dimensions.contentPadding
    // SpaceBetween puts the title at the start and the subtitle at the end. Start follows the
    // layout direction, so in a right-to-left layout the title sits on the right.
    Row(
        modifier = Modifier
            .padding(start = headerStart, top = AsanaTheme.dimensions.headerSpacing, end = headerEnd, bottom = AsanaTheme.dimensions.fieldPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val titleSize = AsanaTheme.fontSizes.titleSize
        // The Text only wraps its content, so TextAlign.Center centres lines within the text's own
        // width. Where it sits in the row is decided by SpaceBetween.
        Text(
            text = "ثبت نام",
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontSize = titleSize,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        val subtitleSize = AsanaTheme.fontSizes.subtitleSize
        // Row measures unweighted children in order, so if both texts are too wide the title takes
        // its width first and the subtitle gets what remains.
        Text(
            text = "به خانواده آسانا خوش آمدید",
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontSize = subtitleSize,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }

    // The first two fields share these options; the third field uses different ones.
    val firstOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
    // First text field
    RegisterTextField(name, onNameTextChanged, AsanaTheme.dimensions.fieldSpacing, { NameLabel(name)() }, namePlaceholder, { NameIcon(name)() }, firstOptions)
    // Second text field
    RegisterTextField(inviterCode, onInviterCodeTextChanged, AsanaTheme.dimensions.fieldSpacing, { InviterCodeLabel(inviterCode)() }, inviterCodePlaceholder, { InviterCodeIcon(inviterCode)() }, firstOptions)
    // Third text field, its keyboard action is handled here
    RegisterTextField(
        email, onEmailTextChanged, AsanaTheme.dimensions.contentPadding, { EmailLabel(email)() }, emailPlaceholder, { EmailIcon(email)() },
        KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        KeyboardActions(onDone = KeyboardActionHandler(focusManager, keyboardController))
    )

    // Submit button with a gradient background
    // The gradient runs from the accent colour in slot 0 to the gradient-end colour in
    // slot 1.
    val gradientStart = MaterialTheme.colorScheme.getNavy()
    // Together with gradientStart this gives the same navy-to-bright-blue pair as blueGradient in
    // the theme, read here through the colorScheme getters.
    val gradientEnd = MaterialTheme.colorScheme.getBrightBlue()
    // Modifier order sets the layout. imePadding comes first, so the button rises above the
    // keyboard. Padding comes before clip and background, so the gradient fills only the inset,
    // rounded area. The transparent container lets that gradient show. With the keyboard hidden
    // and defaultDimensions, the total height is 52 + 16 = 68 dp.
    Button(
        onClick = ButtonClickAction(focusManager, keyboardController, onRegisterButtonClicked),
        modifier = Modifier
            .imePadding()
            .padding(start = AsanaTheme.dimensions.fieldPadding, end = AsanaTheme.dimensions.fieldPadding, bottom = AsanaTheme.dimensions.contentPadding)
            .clip(RoundedCornerShape(cornerRadius))
            .background(Brush.horizontalGradient(listOf(gradientStart, gradientEnd)))
            .height(52.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        content = { RegisterButtonContent(isLoading)(this) }
    )
}

// One radius of 12 shapes all three fields and both the clip and the shape of the
// button. Change it here to keep them matching.
private val cornerRadius = 12.dp

/**
 * One field of the form: white, with the accent border once it holds text.
 */
@Composable
private fun RegisterTextField(
    value: String,
    onValueChange: (String) -> Unit,
    bottomPadding: Dp,
    label: @Composable () -> Unit,
    placeholder: @Composable () -> Unit,
    leadingIcon: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // bottomPadding sets the gap below each field. The first two pass fieldSpacing (12 dp default,
    // 9 dp dense), and the email field passes contentPadding (16 dp or 12 dp), which leaves a
    // wider gap before the button.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .padding(start = AsanaTheme.dimensions.fieldPadding, end = AsanaTheme.dimensions.fieldPadding, bottom = bottomPadding)
            .fillMaxWidth(),
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.getNearBlack(),
            fontSize = AsanaTheme.fontSizes.fieldTextSize,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(cornerRadius),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            cursorColor = MaterialTheme.colorScheme.getNavy(),
            focusedBorderColor = MaterialTheme.colorScheme.getNavy(),
            // An empty value gets the empty-field colour, and any text switches it to the accent colour.
            unfocusedBorderColor = if (value.isEmpty()) MaterialTheme.colorScheme.getLightGrey() else MaterialTheme.colorScheme.getNavy()
        )
    )
}
