/*
 * Lays out calendar days as a grid of week rows and draws a single day as a tappable circle.
 * KalendarDays splits the date list into groups of seven and sizes each cell to a seventh of the
 * available width. It works out today, selected and disabled flags for each cell by comparing
 * against a reference date and the current selection, then hands every cell to KalendarDayItem.
 * KalendarDaysDateItem draws a cell from a text label, and the two private functions build sample
 * data for both composables.
 */
package com.evdetro.android.ui.screens.kalendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.captionFontSize
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavyAlt
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.utils.Date

/**
 * The dates list is laid out in order, so any leading padding entries must already be in it. The
 * showToday flag can only suppress the today highlight, never add it.
 */
@Composable
fun KalendarDays(
    onDateClicked: (date: Date) -> Unit,
    dates: List<Date>,
    date: Date,
    currentSelection: Date,
    showToday: Boolean = true
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AsanaTheme.dimensions.horizontalPadding,
                vertical = AsanaTheme.dimensions.verticalSpacing
            ),
        verticalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.verticalSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One row per week
        for (dateRow in dates.chunked(7)) {
            // BoxWithConstraints is used only to read maxWidth, so that each row can divide the
            // real width into seven equal slots.
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Every cell gets this width even in a short last row. With 33 dates, the fifth
                // row holds 5 cells that keep their seventh-width size rather than stretching.
                val itemWidth = maxWidth / 7

                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (itemDate in dateRow) {
                        // The today and disabled flags compare only the day field. A cell is
                        // disabled when its day is below the reference day, and it is marked today
                        // when its day equals the reference day.
                        KalendarDayItem(
                            Modifier.width(itemWidth),
                            itemDate,
                            showToday && date.day == itemDate.day,
                            currentSelection == itemDate,
                            itemDate.day < date.day,
                            onDateClicked
                        )
                    }
                }
            }
        }
    }
}


@Composable
fun KalendarDaysDateItem(
    modifier: Modifier = Modifier,
    date: String,
    showToday: Boolean = false,
    isSelected: Boolean = false,
    isDisabled: Boolean = false,
    selectedDate: (date: String) -> Unit
) {
    // "-1" marks an empty slot: it keeps its space but is drawn invisible
    if (date == "-1") {
        // Drawing the label in transparent colour keeps the slot's measured size, so the cells
        // after it stay in their columns.
        Text(
            modifier = modifier,
            text = date,
            color = Color.Transparent
        )
    } else {
        // The toggle ignores the new boolean value and always reports this cell's label. A
        // disabled cell still takes the click but does nothing with it.
        Box(
            modifier = modifier
                .wrapContentSize()
                .clip(CircleShape)
                .toggleable(
                    value = isSelected,
                    onValueChange = { if (!isDisabled) selectedDate(date) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The fill marks the selection and the border marks today, so a selected today cell
            // shows both in the same colour.
            Surface(
                modifier = Modifier.size(32.dp),
                shape = CircleShape,
                color = if (isSelected) MaterialTheme.colorScheme.getNavyAlt() else Color.Transparent,
                border = BorderStroke(
                    1.dp,
                    if (showToday) MaterialTheme.colorScheme.getNavyAlt() else Color.Transparent
                )
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Selected text is white whatever isDisabled says. Otherwise a disabled day is
                    // dimmed to 38% alpha.
                    Text(

                        modifier = modifier,
                        text = date,
                        color = if (isSelected) Color.White
                        else if (isDisabled) MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.38f)
                        else MaterialTheme.colorScheme.getNearBlack(),
                        fontSize = AsanaTheme.fontSizes.captionFontSize,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center
                    )

                }
            }
        }

    }
}

@Composable
private fun KalendarDaysContentPreview() {
    // Previews one selected, enabled cell labelled "11".
    KalendarDaysDateItem(
        modifier = Modifier,
        date = "11",
        showToday = false,
        isSelected = true,
        isDisabled = false,
        selectedDate = { }
    )
}

@Composable
private fun KalendarDaysPreview() {

    // Two entries with day -1 come before 31 numbered days, making 33 dates: four full weeks plus
    // a last row of 5 cells.
    val datesUntilDisableDays = mutableListOf<Date>()
    for (i in 1..2) {
        datesUntilDisableDays.add(Date(1402, 11, -1))
    }
    for (i in 1..31) {
        datesUntilDisableDays.add(Date(1402, 11, i))
    }

    // The reference date has day 0, so only the two -1 entries fall below it and are flagged
    // disabled.
    KalendarDays(
        onDateClicked = { },
        dates = datesUntilDisableDays.toList(),
        date = Date(0, 0, 0),
        currentSelection = Date(0, 0, 0),
        showToday = false
    )
}
