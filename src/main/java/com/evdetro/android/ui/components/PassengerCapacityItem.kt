/*
 * Shows a passenger counter that lets the user pick a count from 1 to 4 with two buttons and
 * reports each new count through a callback. The public composable only forwards the callback to
 * the content composable, which owns the count as saveable int state. The two buttons edit that
 * state within its bounds. An effect keyed on the count then tells the caller, so the reporting
 * follows the state rather than the clicks.
 */
package com.evdetro.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getNearBlack

/**
 * Holds no state of its own and only passes the callback through, so the callback sees exactly
 * what the content composable reports.
 */
@Composable
fun PassengerCapacityItem(
    capacityValueChanged: (newCapacity: Int) -> Unit
) {
    PassengerCapacityItemContent(capacityValueChanged = capacityValueChanged)
}


@Composable
fun PassengerCapacityItemContent(
    capacityValueChanged: (newCapacity: Int) -> Unit
) {
    // Held with rememberSaveable, so the count outlives its LazyColumn item scrolling out of view
    // and the activity being recreated, and the caller is told the kept count again.
    val capacity = rememberSaveable {
        // Starting at 1 means the lower bound already holds before any click.
        mutableIntStateOf(value = 1)
    }
    // Keyed on the count, the effect runs once at first composition, so the caller hears 1 (or a
    // restored count) without a click. It then runs again on each change, and a click at a bound
    // changes nothing, so no report repeats. The callback is captured when the effect starts, so a
    // lambda passed later is used only after the next change.
    LaunchedEffect(capacity.intValue) {
        capacityValueChanged(capacity.intValue)
    }
    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The first button raises the count.
        Button(
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.getNavy()
            ),
            modifier = Modifier.size(size = 36.dp),
            contentPadding = PaddingValues(0.dp),
            onClick = {
                // Capacity goes up to at most 4
                if (capacity.intValue <= 3) {
                    capacity.intValue = (capacity.intValue + 1)
                }
            }, content = addPassengerIcon
        )
        Row(
            modifier = Modifier
                .padding(horizontal = AsanaTheme.dimensions.horizontalPadding)
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_passengers),
                modifier = Modifier.size(size = 20.dp),
                contentDescription = "Add Icon",
                tint = MaterialTheme.colorScheme.getNearBlack()
            )
            Spacer(modifier = Modifier.width(AsanaTheme.dimensions.spacerWidth))
            // The fixed 40.dp width with centred text keeps the two buttons in the same place for
            // every count.
            Text(
                text = "${capacity.intValue} نفر",
                modifier = Modifier.width(40.dp),
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.textSize,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        Button(
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.getNavy()
            ),
            modifier = Modifier.size(size = 36.dp),
            contentPadding = PaddingValues(0.dp),
            onClick = {
                // Capacity never drops below 1
                if (capacity.intValue >= 1 && capacity.intValue != 1) {
                    capacity.intValue = (capacity.intValue - 1)
                }
            }, content = minusPassengerIcon
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PassengerCapacityItemPreview() {
    // With an empty callback, the preview shows the starting count of 1 and reports nothing.
    PassengerCapacityItemContent({})
}
