package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.components.PassengerCapacityItem
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.schemeColor1
import com.evdetro.android.ui.theme.schemeColor7
import com.evdetro.android.ui.theme.schemeColor8
import com.evdetro.android.utils.Chips

/**
 * Column content for SupervisorBox: the name and phone fields, the gender chips and the passenger
 * count.
 */
@Composable
internal fun SupervisorBoxContent(
    firstText: String,
    onFirstChange: (String) -> Unit,
    secondText: String,
    onSecondChange: (String) -> Unit,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    chips: Chips,
    onManClick: () -> Unit,
    onWomanClick: () -> Unit,
    onPassengerCountChange: (Int) -> Unit
) {
    val textModifier = Modifier.padding(AsanaTheme.dimensions.contentPadding).fillMaxWidth()
    val nameLabelID = fontFamily
    val nameLabelWeight = FontWeight.Medium
    val nameLabelSize = AsanaTheme.fontSizes.textSize
    val nameLabelColor = MaterialTheme.colorScheme.schemeColor8
    val nameLabelStyle = TextStyle(color = nameLabelColor, fontSize = nameLabelSize, fontWeight = nameLabelWeight, fontFamily = nameLabelID)
    val cornerRadius = 12f
    val shape = RoundedCornerShape(cornerRadius.dp)
    val unfocusedColor = Color.White
    val textFieldColor: Color
    // An empty first field uses scheme color 1 for this slot, and any text switches it to
    // scheme color 7.
    if (firstText.length == 0) {
        textFieldColor = MaterialTheme.colorScheme.schemeColor1
    } else {
        textFieldColor = MaterialTheme.colorScheme.schemeColor7
    }

    // These are three separate lookups that all resolve to scheme color 7. They fill
    // different slots of the color set, so each can be changed on its own.
    val the_color_we_want = MaterialTheme.colorScheme.schemeColor7
    val secondColor = MaterialTheme.colorScheme.schemeColor7
    val thirdColor = MaterialTheme.colorScheme.schemeColor7
    val firstFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = the_color_we_want,
        focusedContainerColor = unfocusedColor,
        unfocusedContainerColor = unfocusedColor,
        disabledContainerColor = unfocusedColor,
        cursorColor = thirdColor,
        focusedBorderColor = secondColor,
        unfocusedBorderColor = textFieldColor
    )
    val firstKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
    OutlinedTextField(
        firstText,
        onFirstChange,
        textModifier,
        textStyle = nameLabelStyle,
        label = { SupervisorBox111(firstText) },
        placeholder = nameInputLambda,
        leadingIcon = { SupervisorBox112(firstText) },
        keyboardOptions = firstKeyboardOptions,
        singleLine = true,
        maxLines = 1,
        shape = shape,
        colors = firstFieldColors
    )
    // The top padding is 0, so this field stacks directly under the first one.
    val textModifier2 = Modifier.padding(
        start = AsanaTheme.dimensions.contentPadding,
        end = AsanaTheme.dimensions.contentPadding,
        bottom = AsanaTheme.dimensions.contentPadding
    ).fillMaxWidth()
    val fontSize = AsanaTheme.fontSizes.textSize
    val secondLabelColor = MaterialTheme.colorScheme.schemeColor8
    val secondLabelStyle = TextStyle(color = secondLabelColor, fontSize = fontSize, fontWeight = nameLabelWeight, fontFamily = nameLabelID)
    val secondShape = RoundedCornerShape(cornerRadius.dp)
    val secondFieldColor: Color
    if (secondText.length == 0) {
        secondFieldColor = MaterialTheme.colorScheme.schemeColor1
    } else {
        secondFieldColor = MaterialTheme.colorScheme.schemeColor7
    }

    val secondFieldFirstColor = MaterialTheme.colorScheme.schemeColor7
    val secondFieldSecondColor = MaterialTheme.colorScheme.schemeColor7
    val secondFieldThirdColor = MaterialTheme.colorScheme.schemeColor7
    val secondFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = secondFieldFirstColor,
        focusedContainerColor = unfocusedColor,
        unfocusedContainerColor = unfocusedColor,
        disabledContainerColor = unfocusedColor,
        cursorColor = secondFieldThirdColor,
        focusedBorderColor = secondFieldSecondColor,
        unfocusedBorderColor = secondFieldColor
    )
    // Only this field gets KeyboardActions. The lambda captures focusManager and the nullable
    // keyboardController.
    val secondKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
    val secondKeyboardActions = KeyboardActions(
        onDone = SupervisorBox113(focusManager, keyboardController)
    )
    OutlinedTextField(
        secondText,
        onSecondChange,
        textModifier2,
        textStyle = secondLabelStyle,
        label = { SupervisorBox114(secondText) },
        placeholder = phoneInputLambda,
        leadingIcon = { SupervisorBox115(secondText) },
        keyboardOptions = secondKeyboardOptions,
        keyboardActions = secondKeyboardActions,
        singleLine = true,
        maxLines = 1,
        shape = secondShape,
        colors = secondFieldColors
    )
    // Gender row. Its bottom padding is sectionSpacing, not contentPadding, and that gap
    // separates it from the passenger row.
    val genderRowModifier = Modifier.padding(
        start = AsanaTheme.dimensions.contentPadding,
        end = AsanaTheme.dimensions.contentPadding,
        bottom = AsanaTheme.dimensions.sectionSpacing
    ).fillMaxWidth()
    val verticalAlignment = Alignment.CenterVertically
    val rowArrangement = Arrangement.SpaceBetween
    Row(genderRowModifier, rowArrangement, verticalAlignment) {
        // The Persian label is kept as a literal string.
        val title = "جنسیت"
        val fontSize2 = AsanaTheme.fontSizes.textSize
        Text(
            title,
            Modifier.Companion,
            MaterialTheme.colorScheme.schemeColor8,
            fontSize2,
            fontWeight = nameLabelWeight,
            fontFamily = nameLabelID
        )
        // The chip row uses Arrangement.End, while the outer rows use Arrangement.SpaceBetween.
        // It reuses verticalAlignment from the gender row.
        val genderFieldModifier = Modifier.height(AssistChipDefaults.Height)
        val chipArrangement = Arrangement.End
        Row(genderFieldModifier, chipArrangement, verticalAlignment) {
            val chipPadding = 0f
            val manChipModifier = Modifier.padding(chipPadding.dp)
            val manChipBorder = AssistChipDefaults.assistChipBorder(enabled = true, borderColor = MaterialTheme.colorScheme.schemeColor1)
            // A selected Man chip gets scheme color 7. Otherwise it uses unfocusedColor, the same
            // value that fills three text field color slots.
            val manChipColor: Color = if (chips is Chips.Man) {
                MaterialTheme.colorScheme.schemeColor7
            } else {
                unfocusedColor
            }
            val manChipColors = AssistChipDefaults.assistChipColors(containerColor = manChipColor)
            AssistChip(
                onManClick,
                { SupervisorBox1161(chips) },
                manChipModifier,
                trailingIcon = { SupervisorBox1162(chips) },
                colors = manChipColors,
                border = manChipBorder
            )
            // The spacer is itemSpacing wide and sits horizontally between the two chips.
            Spacer(Modifier.width(AsanaTheme.dimensions.itemSpacing))
            val womanChipModifier = Modifier.padding(chipPadding.dp)
            val womanChipBorder = AssistChipDefaults.assistChipBorder(enabled = true, borderColor = MaterialTheme.colorScheme.schemeColor1)
            // This mirrors the Man chip. Chips.Woman gets scheme color 7, and anything else gets
            // unfocusedColor.
            val womanChipColor: Color = if (chips is Chips.Woman) {
                MaterialTheme.colorScheme.schemeColor7
            } else {
                unfocusedColor
            }
            val womanChipColors = AssistChipDefaults.assistChipColors(containerColor = womanChipColor)
            AssistChip(
                onWomanClick,
                { SupervisorBox1163(chips) },
                womanChipModifier,
                trailingIcon = { FemaleChipIconLambda(chips) },
                colors = womanChipColors,
                border = womanChipBorder
            )
        }
    }
    // The passenger row reuses rowArrangement and verticalAlignment from the gender row, so
    // both align the same way.
    val passengerLabelModifier = Modifier.padding(
        start = AsanaTheme.dimensions.contentPadding,
        end = AsanaTheme.dimensions.contentPadding,
        bottom = AsanaTheme.dimensions.sectionSpacing
    ).fillMaxWidth()
    Row(passengerLabelModifier, rowArrangement, verticalAlignment) {
        val passengerCountLabel = "تعداد مسافر"
        val fontSize3 = AsanaTheme.fontSizes.textSize
        Text(
            passengerCountLabel,
            Modifier.Companion,
            MaterialTheme.colorScheme.schemeColor8,
            fontSize3,
            fontWeight = nameLabelWeight,
            fontFamily = nameLabelID
        )
        PassengerCapacityItem(onPassengerCountChange)
    }
}
