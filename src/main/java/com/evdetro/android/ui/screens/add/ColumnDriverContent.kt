/*
 * Renders the driver part of the add form as three stacked inputs: a plate field, a vehicle text
 * field and a fare field. Every value and change callback comes from the caller, so the parent
 * holds the state, and each keystroke goes up through a callback and comes back as a new parameter
 * on recomposition. Borders, icons and labels switch from grey to navy once their field has text.
 * The fare field reports only ASCII digits, and its keyboard Done key ends editing through the
 * focus manager and keyboard controller it is given.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextField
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

import android.text.TextUtils

import com.evdetro.android.R
import com.evdetro.android.ui.components.CarNumberPlate
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.grey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.utils.ThousandSeparatorTransformation

/**
 * None of the three fields keeps its own text, so if a callback does not write its argument back
 * into the matching parameter, the field shows no change. focusManager and keyboardController are
 * used only by the fare field's Done action, and a null keyboardController means Done only clears
 * focus.
 */
@Composable
internal fun ColumnDriverContent(
    plateNumber: String,
    onPlateNumberChange: (String) -> Unit,
    vehicle: String,
    onVehicleChange: (String) -> Unit,
    driverFare: String,
    onDriverFareChange: (String) -> Unit,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,

    ) {
    // Spacing between fields comes from the fieldTopPadding each child puts above itself, not from
    // the arrangement. Vertical centering only matters if a parent gives the column more height
    // than its content needs.
    Column(
        Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Number Plate Field
        CarNumberPlate(
            modifier = Modifier.padding(top = AsanaTheme.dimensions.fieldTopPadding),
            value = plateNumber,
            onValueChanged = onPlateNumberChange
        )

        // Vehicle field: its text goes to onVehicleChange unfiltered. ImeAction.Next with no
        // keyboardActions keeps the Compose default, which moves focus to the next focusable
        // field. The unfocused border, label and icon tint all test vehicle.isEmpty(), so a blank
        // field looks grey and a filled one navy even when it is not focused; the focused border
        // is navy either way.
        OutlinedTextField(
            modifier = Modifier
                .padding(top = AsanaTheme.dimensions.fieldTopPadding)
                .fillMaxWidth(),
            value = vehicle,
            placeholder = {
                Text(
                    text = "خودروی مورد استفاده در سفر (سمند، پژو و ...)",
                    color = if (vehicle.isEmpty()) grey else MaterialTheme.colorScheme.getNavy(),
                    fontSize = AsanaTheme.fontSizes.medium,
                    fontWeight = FontWeight.Thin,
                    fontFamily = fontFamily
                )
            },
            onValueChange = onVehicleChange,
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_car),
                    contentDescription = "Car Icon",
                    modifier = Modifier.size(24.dp),
                    tint = if (vehicle.isEmpty()) grey else MaterialTheme.colorScheme.getNavy()

                )
            },
            label = {
                Text(
                    text = "وسیله نقلیه",
                    color = if (vehicle.isEmpty()) grey else MaterialTheme.colorScheme.getNavy(),
                    fontSize = AsanaTheme.fontSizes.medium,
                    fontWeight = FontWeight.Thin,
                    fontFamily = fontFamily
                )
            },
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.medium,
                fontWeight = FontWeight.Thin,
                fontFamily = fontFamily
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Text
            ),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),

            colors = OutlinedTextFieldDefaults.colors(
                disabledBorderColor = MaterialTheme.colorScheme.getLightGrey(),
                disabledTextColor = MaterialTheme.colorScheme.getNavy(),
                unfocusedBorderColor = if (vehicle.isEmpty()) MaterialTheme.colorScheme.getLightGrey() else MaterialTheme.colorScheme.getNavy(),
                focusedBorderColor = MaterialTheme.colorScheme.getNavy(),
                cursorColor = MaterialTheme.colorScheme.getNavy(),
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent

            ),

            )

        // Fare field: onValueChange strips every character outside ASCII '0'..'9' before calling
        // onDriverFareChange, so pasting "1,250 t" reports "1250". ThousandSeparatorTransformation
        // is a visual transformation, so it changes only what is drawn, never the string sent to
        // the callback or held by the caller. The suffix text appears only when driverFare is not
        // empty, and Done clears focus first, then hides the keyboard.
        OutlinedTextField(
            modifier = Modifier
                .padding(top = AsanaTheme.dimensions.fieldTopPadding)
                .fillMaxWidth(),
            value = when {
                // Guards the shown value when the caller passes a fare that is not all digits: one
                // trailing character is dropped, so "12a" shows as "12" while the caller's state
                // stays unchanged. An empty string counts as digits only and shows as empty.
                // TextUtils.isDigitsOnly accepts any Unicode digit, whereas the filter below keeps
                // only ASCII 0 to 9.
                TextUtils.isDigitsOnly(driverFare) -> driverFare
                else -> driverFare.dropLast(1)
            },
            onValueChange = { onDriverFareChange(it.filter { char -> char in '0'..'9' }) },
            label = {
                Text(
                    text = "هزینه سفر",
                    color = if (driverFare.isEmpty()) grey else MaterialTheme.colorScheme.getNavy(),
                    fontSize = AsanaTheme.fontSizes.medium,
                    fontWeight = FontWeight.Thin,
                    fontFamily = fontFamily
                )
            },
            placeholder = {
                Text(
                    text = "هزینه سفر را به تومان وارد نمایید",
                    color = if (driverFare.isEmpty()) grey else MaterialTheme.colorScheme.getNavy(),
                    fontSize = AsanaTheme.fontSizes.small,
                    fontWeight = FontWeight.Thin,
                    fontFamily = fontFamily
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_coins),
                    contentDescription = "Coins Icon",
                    modifier = Modifier.size(24.dp),
                    tint = if (driverFare.isEmpty()) grey else MaterialTheme.colorScheme.getNavy()

                )
            },
            suffix = {
                if (driverFare.isNotEmpty()) Text(
                    text = "تومان",
                    color = MaterialTheme.colorScheme.getNavy(),
                    fontSize = AsanaTheme.fontSizes.small,
                    fontWeight = FontWeight.Thin,
                    fontFamily = fontFamily
                )
            },

            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.medium,
                fontWeight = FontWeight.Thin,
                fontFamily = fontFamily
            ),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                disabledBorderColor = MaterialTheme.colorScheme.getLightGrey(),
                disabledTextColor = MaterialTheme.colorScheme.getNavy(),
                unfocusedBorderColor = if (driverFare.isEmpty()) MaterialTheme.colorScheme.getLightGrey() else MaterialTheme.colorScheme.getNavy(),
                focusedBorderColor = MaterialTheme.colorScheme.getNavy(),
                cursorColor = MaterialTheme.colorScheme.getNavy(),
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent
            ),
            visualTransformation = ThousandSeparatorTransformation(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Number
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }),
        )
    }
}
