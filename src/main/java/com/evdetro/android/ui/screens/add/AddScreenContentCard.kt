/*
 * Renders the trip-entry card as a padded column of four tappable rows (start region, end region,
 * date, time) followed by a passenger-count row. It only reads its constructor values, so the
 * caller must build a new card with new values to change what is shown. Each row's tap goes to its
 * matching callback. Regions are labelled through StringResource.regionLabelOrDefault, a null date
 * or time shows a fixed placeholder, and passenger changes leave through onPassengerCountChange.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.evdetro.android.R
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.components.PassengerCapacityItem
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.StringResource
import com.evdetro.android.utils.Time

// Class to implement the center card.
internal class AddScreenContentCard(
    val onStartClick: () -> Unit,
    val startRegion: RegionResult?,
    val onEndClick: () -> Unit,
    val endRegion: RegionResult?,
    val onDateClick: () -> Unit,
    val dateText: String?,
    val onTimeClick: () -> Unit,
    val time: Time?,
    val onPassengerCountChange: (Int) -> Unit
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called from inside a Column's content
     * lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Padding comes before fillMaxWidth, so the rows fill the width left after contentPadding
        // on each side, with itemSpacing above and bottomPadding below.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = AsanaTheme.dimensions.contentPadding
                )
                .padding(
                    top = AsanaTheme.dimensions.itemSpacing,
                    bottom = AsanaTheme.dimensions.bottomPadding
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Start input
            AddScreenItem(
                modifier = Modifier
                    .padding(vertical = AsanaTheme.dimensions.itemSpacing),
                onItemClicked = onStartClick,
                iconRes = R.drawable.baseline_arrow_circle_up_24_primary,
                title = "\u0645\u0628\u062f\u0627 \u062d\u0631\u06a9\u062a",
                textContent = StringResource.regionLabelOrDefault(startRegion)
            )

            // End input
            AddScreenItem(
                modifier = Modifier
                    .padding(vertical = AsanaTheme.dimensions.itemSpacing),
                onItemClicked = onEndClick,
                iconRes = R.drawable.baseline_arrow_circle_down_24_primary,
                title = "\u0645\u0642\u0635\u062f \u062d\u0631\u06a9\u062a",
                textContent = StringResource.regionLabelOrDefault(endRegion)
            )

            // Date input
            AddScreenItem(
                modifier = Modifier
                    .padding(vertical = AsanaTheme.dimensions.itemSpacing),
                onItemClicked = onDateClick,
                iconRes = R.drawable.outline_calendar_month_24,
                title = "\u062a\u0627\u0631\u06cc\u062e \u062d\u0631\u06a9\u062a",
                textContent = dateText ?: "\u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647"
            )

            // Time input
            val timeText = if (time != null) {
                // Each part gets a leading zero when below 10, so hour 7 and minute 5 give
                // "07:05", 9 and 45 give "09:45", and 14 and 30 give "14:30". A negative minute
                // matches no branch and shows an empty string.
                if (time.hour < 10 && time.minute in 0..9) {
                    "0${time.hour}:0${time.minute}"
                } else if (time.hour < 10 && time.minute >= 10) {
                    "0${time.hour}:${time.minute}"
                } else if (time.hour >= 10 && time.minute in 0..9) {
                    "${time.hour}:0${time.minute}"
                } else if (time.hour >= 10 && time.minute >= 10) {
                    "${time.hour}:${time.minute}"
                } else {
                    ""
                }
            } else {
                "\u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647"
            }

            // Shows the text built above, so a null time displays the same placeholder as an unset
            // date.
            AddScreenItem(
                modifier = Modifier
                    .padding(vertical = AsanaTheme.dimensions.itemSpacing),
                onItemClicked = onTimeClick,
                iconRes = R.drawable.baseline_access_time_24,
                title = "\u0633\u0627\u0639\u062a \u062d\u0631\u06a9\u062a",
                textContent = timeText
            )
            // SpaceBetween pushes the label to the start and the counter to the end, and both are
            // centred vertically.
            Row(
                modifier = Modifier
                    .padding(top = AsanaTheme.dimensions.itemSpacing)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Takes its colour from the Material colour scheme and its size from the theme's
                // label size.
                Text(
                    text = "\u062a\u0639\u062f\u0627\u062f (\u0638\u0631\u0641\u06cc\u062a) \u0645\u0633\u0627\u0641\u0631",
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.label,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                )
                // Each new count from the counter is passed straight to onPassengerCountChange.
                PassengerCapacityItem(onPassengerCountChange)
            }
        }
    }
}
