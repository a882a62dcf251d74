/*
 * Builds the search card from values and callbacks the caller passes in, keeping no state of its
 * own except three remembered interaction sources. The From, To and date fields cannot be typed
 * in; a tap on each goes through a clickable modifier to its callback, which is expected to open a
 * picker and later feed a new value back in. Colors are recomputed on every recomposition from
 * fromRegion, toRegion, date and chips.key, so a changed argument restyles the card straight away.
 * The chips and the search button only forward taps to the callbacks.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.StringResource

/**
 * Content of the search card, stacked in one column: From, To and date fields, a title row
 * holding vehicle and passenger chips, then a gradient search button. Each field switches from
 * inactive to accent colors once it has a value: a region is set, or the date is non-empty.
 */
@Composable
internal fun HomeScreenSearchBoxContent(onFromClick: (() -> Unit), fromRegion: RegionResult?, onToClick: (() -> Unit), toRegion: RegionResult?, onDateClick: (() -> Unit), date: String, onSearchClick: (() -> Unit), onFromClearClick: (() -> Unit), onToClearClick: (() -> Unit), onDateClearClick: (() -> Unit), chips: Chips?, onVehicleChipSelected: ((Chips) -> Unit), onPassengerChipSelected: ((Chips) -> Unit)) {
    // Card padding is applied before fillMaxWidth, so the fields fill the width that is left
    // inside the padding.
    val columnModifier = Modifier.padding(AsanaTheme.dimensions.cardPadding).fillMaxWidth()
    Column(columnModifier, Arrangement.Top, Alignment.Start) {

        // "From" field
        val fromModifier = Modifier.padding(bottom = AsanaTheme.dimensions.itemSpacing).fillMaxWidth()
        // Each field keeps its own interaction source, so press state is kept for this field.
        val fromInteraction = remember { MutableInteractionSource() }
        // The indication is null, so a tap shows no ripple and just calls onFromClick.
        val fromClickable = fromModifier.clickable(fromInteraction, null, onClick = onFromClick)
        val fromText = StringResource.regionLabelOrEmpty(fromRegion)
        val fromTextSize = AsanaTheme.fontSizes.body
        val fromStyle = TextStyle(fontSize = fromTextSize, fontWeight = FontWeight.Medium, fontFamily = fontFamily)
        // The same radius is used for all three fields and for the search button, converted to dp
        // at each use, so changing it changes all four shapes.
        val cornerRadius = 12f
        val fromShape = RoundedCornerShape(cornerRadius.dp)
        // The border and the label follow fromRegion, while the text and the leading icon stay
        // navy; the To field does this the other way round for the label and the icon.
        val fromBorderColor = if (fromRegion != null) {
            MaterialTheme.colorScheme.getNavy()
        } else {
            MaterialTheme.colorScheme.getLightGrey()
        }
        // For example, a null fromRegion gives a light grey border and label but still a navy
        // leading icon.
        val fromLabelColor = if (fromRegion != null) {
            MaterialTheme.colorScheme.getNavy()
        } else {
            MaterialTheme.colorScheme.getLightGrey()
        }
        val fromTextColor = MaterialTheme.colorScheme.getNavy()
        val fromIconColor = MaterialTheme.colorScheme.getNavy()
        // The fields are disabled (a tap opens the picker instead), so the disabled colors are the
        // ones that show.
        val fromColors = OutlinedTextFieldDefaults.colors(disabledTextColor = fromTextColor, focusedContainerColor = Color.White, unfocusedContainerColor = Color.White, disabledContainerColor = Color.White,
                disabledBorderColor = fromBorderColor, disabledLeadingIconColor = fromIconColor, disabledTrailingIconColor = MaterialTheme.colorScheme.getNavy(), disabledLabelColor = fromLabelColor)
        // Positional arguments are value, an onValueChange that drops input, the clickable
        // modifier, enabled = false and readOnly = false. Because the field is disabled it never
        // takes focus or the keyboard, so the empty onValueChange never gets text.
        OutlinedTextField(fromText, {}, fromClickable, false, false, fromStyle,
                label = { OriginLabel(fromRegion)() },
                leadingIcon = { OriginIcon(fromRegion)() },
                trailingIcon = { OriginClearButton(fromRegion, onFromClearClick)() },
                singleLine = true, maxLines = 1, shape = fromShape, colors = fromColors)

        // "To" field
        val toModifier = Modifier.padding(bottom = AsanaTheme.dimensions.itemSpacing).fillMaxWidth()
        // The To field's own source keeps its press state apart from the From field's.
        val toInteraction = remember { MutableInteractionSource() }
        val toClickable = toModifier.clickable(toInteraction, null, onClick = onToClick)
        val toText = StringResource.regionLabelOrEmpty(toRegion)
        val toTextSize = AsanaTheme.fontSizes.body
        val toStyle = TextStyle(fontSize = toTextSize, fontWeight = FontWeight.Medium, fontFamily = fontFamily)
        val toShape = RoundedCornerShape(cornerRadius.dp)
        // The border and the leading icon follow toRegion; the label further down is always light
        // grey.
        val toBorderColor = if (toRegion != null) {
            MaterialTheme.colorScheme.getNavy()
        } else {
            MaterialTheme.colorScheme.getLightGrey()
        }
        val toTextColor = MaterialTheme.colorScheme.getNavy()
        // The To label stays light grey whether or not a region is set.
        val toLabelColor = MaterialTheme.colorScheme.getLightGrey()
        val toIconColor = if (toRegion != null) {
            MaterialTheme.colorScheme.getNavy()
        } else {
            MaterialTheme.colorScheme.getLightGrey()
        }
        // This matches the From field's colors except for the label and the leading icon, which
        // are taken from the values above.
        val toColors = OutlinedTextFieldDefaults.colors(disabledTextColor = toTextColor, focusedContainerColor = Color.White, unfocusedContainerColor = Color.White, disabledContainerColor = Color.White,
                disabledBorderColor = toBorderColor, disabledLeadingIconColor = toIconColor, disabledTrailingIconColor = MaterialTheme.colorScheme.getNavy(), disabledLabelColor = toLabelColor)
        // Each slot lambda builds its holder from the current region and calls it at once, so the
        // label, icon and clear button are rebuilt from toRegion each time the slot recomposes.
        OutlinedTextField(toText, {}, toClickable, false, false, toStyle,
                label = { DestinationLabel(toRegion)() },
                leadingIcon = { DestinationIcon(toRegion)() },
                trailingIcon = { DestinationClearButton(toRegion, onToClearClick)() },
                singleLine = true, maxLines = 1, shape = toShape, colors = toColors)

        // Date field
        val dateModifier = Modifier.padding(bottom = AsanaTheme.dimensions.groupSpacing).fillMaxWidth()
        // The date field keeps its own source, separate from the two region fields.
        val dateInteraction = remember { MutableInteractionSource() }
        // This works like the region fields: no ripple, and a tap calls onDateClick.
        val dateClickable = dateModifier.clickable(dateInteraction, null, onClick = onDateClick)
        val dateTextSize = AsanaTheme.fontSizes.body
        val dateStyle = TextStyle(fontSize = dateTextSize, fontWeight = FontWeight.Medium, fontFamily = fontFamily)
        val dateShape = RoundedCornerShape(cornerRadius.dp)
        // Any non-empty date counts as filled, even a single space. For example, "" is
        // inactive and " " is accent.
        val dateBorderColor = if (date.length > 0) {
            MaterialTheme.colorScheme.getNavy()
        } else {
            MaterialTheme.colorScheme.getLightGrey()
        }
        val dateTextColor = MaterialTheme.colorScheme.getNavy()
        // Like the To label, the date label is always light grey, and only the border and the icon
        // react to the date.
        val dateLabelColor = MaterialTheme.colorScheme.getLightGrey()
        val dateIconColor = if (date.length > 0) {
            MaterialTheme.colorScheme.getNavy()
        } else {
            MaterialTheme.colorScheme.getLightGrey()
        }
        val dateColors = OutlinedTextFieldDefaults.colors(disabledTextColor = dateTextColor, focusedContainerColor = Color.White, unfocusedContainerColor = Color.White, disabledContainerColor = Color.White,
                disabledBorderColor = dateBorderColor, disabledLeadingIconColor = dateIconColor, disabledTrailingIconColor = MaterialTheme.colorScheme.getNavy(), disabledLabelColor = dateLabelColor)
        // The date string is shown exactly as passed, so any formatting must already have been
        // done by the caller.
        OutlinedTextField(date, {}, dateClickable, false, false, dateStyle,
                label = { StartDateLabel(date)() },
                leadingIcon = { DateIcon(date)() },
                trailingIcon = { DateClearButton(date, onDateClearClick)() },
                singleLine = true, maxLines = 1, shape = dateShape, colors = dateColors)

        // Row with the title and the chips
        val rowModifier = Modifier.padding(bottom = AsanaTheme.dimensions.sectionSpacing).fillMaxWidth()
        val verticalAlignment = Alignment.CenterVertically
        val rowArrangement = Arrangement.SpaceBetween
        // With SpaceBetween, the title sits at the start edge and the chip group at the end edge,
        // both centered vertically.
        Row(rowModifier, rowArrangement, verticalAlignment) {
            val titleSize = AsanaTheme.fontSizes.label
            // The title uses the label font size in navy with medium weight.
            Text("\u062c\u0633\u062a\u062c\u0648 \u0628\u0631 \u0627\u0633\u0627\u0633", Modifier,
                    MaterialTheme.colorScheme.getNavy(), titleSize, fontWeight = FontWeight.Medium, fontFamily = fontFamily)
            // Fixing the height at AssistChipDefaults.Height keeps this row exactly as tall as one
            // chip.
            val chipsRowModifier = Modifier.height(AssistChipDefaults.Height)
            val chipsArrangement = Arrangement.End
            Row(chipsRowModifier, chipsArrangement, verticalAlignment) {

                // Vehicle chip, highlighted while selected
                val vehicleModifier = Modifier.padding(0.dp)
                // The vehicle chip is highlighted only when chips.key is exactly "vehicle_chips".
                // Null chips, or any other key, give an inactive border and a white container.
                val vehicleBorderColor = if (chips?.key == "vehicle_chips") Color.Transparent
                        else MaterialTheme.colorScheme.getLightGrey()
                // A selected chip has a transparent border over a navy fill, and an unselected one
                // has a light grey border over white. For example, with chips.key set to
                // "passenger_chips", this vehicle chip gets the grey border and white fill.
                val vehicleBorder = AssistChipDefaults.assistChipBorder(enabled = true, borderColor = vehicleBorderColor)
                val vehicleContainerColor = if (chips?.key == "vehicle_chips")
                        MaterialTheme.colorScheme.getNavy() else Color.White
                val vehicleColors = AssistChipDefaults.assistChipColors(containerColor = vehicleContainerColor)
                // The Chips value handed to onVehicleChipSelected is chosen inside
                // VehicleChipOnClick; this composable only forwards the tap.
                val vehicleClick = VehicleChipOnClick(onVehicleChipSelected)
                // Arguments are onClick, label and modifier in that order. The label and trailing
                // icon are both built from the current chips value.
                AssistChip({ vehicleClick() },
                        { VehicleChipLabel(chips)() },
                        vehicleModifier, trailingIcon = { VehicleChipIcon(chips)() },
                        colors = vehicleColors, border = vehicleBorder)
                // The spacer uses the same itemSpacing as the gap between the fields.
                Spacer(Modifier.width(AsanaTheme.dimensions.itemSpacing))

                // Passenger chip, highlighted while selected
                val passengerModifier = Modifier.padding(0.dp)
                // chips.key holds one value, so at most one of the two chips is highlighted at a
                // time.
                val passengerBorderColor = if (chips?.key == "passenger_chips") Color.Transparent
                        else MaterialTheme.colorScheme.getLightGrey()
                // The passenger chip uses the same transparent-or-grey border rule as the vehicle
                // chip, keyed on "passenger_chips".
                val passengerBorder = AssistChipDefaults.assistChipBorder(enabled = true, borderColor = passengerBorderColor)
                val passengerContainerColor = if (chips?.key == "passenger_chips")
                        MaterialTheme.colorScheme.getNavy() else Color.White
                val passengerColors = AssistChipDefaults.assistChipColors(containerColor = passengerContainerColor)
                // As with the vehicle chip, the value passed to onPassengerChipSelected is decided
                // inside PassengerChipOnClick.
                val passengerClick = PassengerChipOnClick(onPassengerChipSelected)
                AssistChip({ passengerClick() },
                        { PassengerChipLabel(chips)() },
                        passengerModifier, trailingIcon = { PassengerChipIcon(chips)() },
                        colors = passengerColors, border = passengerBorder)
            }
        }

        // Search button with a gradient background
        val buttonModifier = Modifier.clip(RoundedCornerShape(cornerRadius.dp))
        // The gradient runs from gradientStart to gradientEnd. Both come from the current
        // MaterialTheme, so they follow theme changes.
        val gradientStart = MaterialTheme.colorScheme.getNavy()
        val gradientEnd = MaterialTheme.colorScheme.getBrightBlue()
        // The modifier order matters here: clip comes first, so the gradient drawn by background
        // is cut to the rounded shape, and the result is then sized to 52 dp high and the full
        // width.
        val buttonBackground = buttonModifier.background(Brush.horizontalGradient(listOf(gradientStart, gradientEnd))).height(52.dp).fillMaxWidth()
        val buttonShape = RoundedCornerShape(cornerRadius.dp)
        // A transparent container keeps the Button from painting over the gradient from the
        // modifier. The label is the prebuilt searchButtonLabel content.
        Button(onSearchClick, buttonBackground, shape = buttonShape, colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                content = searchButtonLabel)
    }
}
