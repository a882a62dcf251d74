/*
 * Lays out the supervisor form: a name field, a phone field, a gender row of two chips and a
 * passenger-count row. All values and callbacks come from the caller, so this composable keeps no
 * state and only forwards edits, chip taps and count changes upward. Whether each field's text is
 * empty decides its label color, icon tint and unfocused border color, through fieldTint and
 * fieldColors. The focus manager and keyboard controller are used only by the phone field's Done
 * action.
 */
package com.evdetro.android.ui.screens.details

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.components.PassengerCapacityItem
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Chips

/**
 * Column content for SupervisorBox: the name and phone fields, the gender chips and the passenger
 * count.
 */
@Composable
internal fun SupervisorBoxContent(
    name: String,
    onNameChanged: (String) -> Unit,
    phone: String,
    onPhoneChanged: (String) -> Unit,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    chips: Chips,
    onManClick: () -> Unit,
    onWomanClick: () -> Unit,
    onPassengerCountChange: (Int) -> Unit
) {
    // Read once and reused for all padding below: all four sides of the name field, and start, end
    // and bottom for the phone field and both rows.
    val contentPadding = AsanaTheme.dimensions.contentPadding
    // This single style is shared by both fields and both row labels, so changing it changes all
    // four at once.
    val textStyle = TextStyle(
        color = MaterialTheme.colorScheme.getNearBlack(),
        fontSize = AsanaTheme.fontSizes.textSize,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily
    )
    // The label, icon and colors all take name, so they switch from grey to navy as soon as the
    // first character is typed. ImeAction.Next comes with no keyboardActions, so the keyboard's
    // default action applies.
    OutlinedTextField(
        value = name,
        onValueChange = onNameChanged,
        modifier = Modifier.padding(contentPadding).fillMaxWidth(),
        textStyle = textStyle,
        label = { FieldLabel("نام و نام خانوادگی", name) },
        placeholder = namePlaceholder,
        leadingIcon = { FieldIcon(R.drawable.user_icon, "User Icon", name) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(12.dp),
        colors = fieldColors(name)
    )
    // The top padding is 0, so this field stacks directly under the first one.
    OutlinedTextField(
        value = phone,
        onValueChange = onPhoneChanged,
        modifier = Modifier.padding(start = contentPadding, end = contentPadding, bottom = contentPadding).fillMaxWidth(),
        textStyle = textStyle,
        label = { FieldLabel("شماره موبایل", phone) },
        placeholder = phonePlaceholder,
        leadingIcon = { FieldIcon(R.drawable.mobile_icon, "Mobile Icon", phone) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        // Done clears the focus and hides the keyboard.
        keyboardActions = KeyboardActions(onDone = PhoneDoneAction(focusManager, keyboardController)),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(12.dp),
        colors = fieldColors(phone)
    )
    // Both rows keep the label at the start and their controls at the end. The gender row's
    // bottom padding is sectionSpacing, and that gap separates it from the passenger row.
    val rowModifier = Modifier
        .padding(start = contentPadding, end = contentPadding, bottom = AsanaTheme.dimensions.sectionSpacing)
        .fillMaxWidth()
    // rowModifier is reused, so this row and the passenger row get identical padding, including
    // the bottom gap.
    Row(rowModifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text("جنسیت", style = textStyle)
        // The inner row is fixed at the assist chip height, and its chips are packed toward the
        // end of the row.
        Row(Modifier.height(AssistChipDefaults.Height), Arrangement.End, Alignment.CenterVertically) {
            // Selection is worked out from chips on each recomposition. If chips is neither
            // Chips.Man nor Chips.Woman, both chips render unselected.
            GenderChip("آقا", R.drawable.male_icon, "Male Icon", chips is Chips.Man, onManClick)
            Spacer(Modifier.width(AsanaTheme.dimensions.itemSpacing))
            // Mirrors the male chip, but it is selected only when chips is Chips.Woman and a tap
            // calls onWomanClick.
            GenderChip("خانم", 2131165345, "Female Icon", chips is Chips.Woman, onWomanClick)
        }
    }
    // The same modifier is used again, so the form also ends with a sectionSpacing gap below this
    // row.
    Row(rowModifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text("تعداد مسافر", style = textStyle)
        // Only the change callback is passed, and no current count is handed to it from here.
        PassengerCapacityItem(onPassengerCountChange)
    }
}

/** Grey while the field is empty, navy once it has text (whitespace counts). */
@Composable
private fun fieldTint(value: String) = if (value.isEmpty()) grey else MaterialTheme.colorScheme.getNavy()

/**
 * The label is grey while the field is empty and navy once it has text, following fieldTint.
 */
@Composable
private fun FieldLabel(text: String, value: String) = Text(
    text,
    color = fieldTint(value),
    fontSize = AsanaTheme.fontSizes.label,
    fontWeight = FontWeight.Medium,
    fontFamily = fontFamily
)

/**
 * Uses the same fieldTint rule as FieldLabel, so a field's icon and label always change color
 * together.
 */
@Composable
private fun FieldIcon(@DrawableRes icon: Int, description: String, value: String) =
    Icon(painterResource(icon), description, Modifier.size(24.dp), tint = fieldTint(value))

/** Text, cursor and focused border in navy; the unfocused border turns from light grey to navy once there is text. */
@Composable
private fun fieldColors(value: String) = OutlinedTextFieldDefaults.colors(
    focusedTextColor = MaterialTheme.colorScheme.getNavy(),
    focusedContainerColor = Color.White,
    unfocusedContainerColor = Color.White,
    disabledContainerColor = Color.White,
    cursorColor = MaterialTheme.colorScheme.getNavy(),
    focusedBorderColor = MaterialTheme.colorScheme.getNavy(),
    unfocusedBorderColor = if (value.isEmpty()) MaterialTheme.colorScheme.getLightGrey() else MaterialTheme.colorScheme.getNavy()
)

/** A selected chip fills with navy under a white label and icon. */
@Composable
private fun GenderChip(label: String, @DrawableRes icon: Int, description: String, selected: Boolean, onClick: () -> Unit) {
    // The label text and the trailing icon share this color, so both turn white together when the
    // chip is selected.
    val contentColor = if (selected) Color.White else MaterialTheme.colorScheme.getNearBlack()
    // Only the container color depends on selected. The light grey border and the zero padding are
    // the same in both states.
    AssistChip(
        onClick = onClick,
        label = { Text(label, color = contentColor, fontSize = AsanaTheme.fontSizes.label, fontWeight = FontWeight.Medium, fontFamily = fontFamily) },
        modifier = Modifier.padding(0.dp),
        trailingIcon = { Icon(painterResource(icon), description, Modifier.size(24.dp), tint = contentColor) },
        colors = AssistChipDefaults.assistChipColors(containerColor = if (selected) MaterialTheme.colorScheme.getNavy() else Color.White),
        border = AssistChipDefaults.assistChipBorder(enabled = true, borderColor = MaterialTheme.colorScheme.getLightGrey())
    )
}
