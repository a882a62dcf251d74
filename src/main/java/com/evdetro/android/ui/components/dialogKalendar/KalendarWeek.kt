/*
 * Draws one row of day-name labels, each one seventh of the available width and centred in its
 * slot. KalendarWeek fixes the layout direction to left-to-right and passes a fixed list to
 * KalendarWeekContent. Because of that, the labels appear left to right in list order whatever the
 * app's direction is. The preview calls KalendarWeekContent directly.
 */
package com.evdetro.android.ui.components.dialogKalendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack

@Composable
fun KalendarWeek() {

    // Without this, a right-to-left context would mirror the Row and reverse the labels. The list
    // is already written in on-screen order, so its last entry sits at the right edge.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        KalendarWeekContent(listOf("جمعه", "پنج‌شنبه", "چهارشنبه", "سه‌شنبه", "دوشنبه", "یک‌شنبه", "شنبه"))
    }


}

@Composable
fun KalendarWeekContent(dayNames: List<String>) {

    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // The width is always split into seven equal columns, whatever the list length. For
        // example, a maxWidth of 350.dp gives each label 50.dp.
        val dayWidth = maxWidth / 7
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            dayNames.forEach { dayName ->
                Text(
                    modifier = Modifier.width(dayWidth),
                    text = dayName,
                    fontSize =if (LocalConfiguration.current.screenWidthDp <= 360) 9.sp else 11.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
@Preview
@Composable
fun KalendarWeekPreview() {

    // This skips the Ltr wrapper, so the preview uses the default layout direction.
    KalendarWeekContent(listOf("جمعه", "پنج‌شنبه", "چهارشنبه", "سه‌شنبه", "دوشنبه", "یک‌شنبه", "شنبه"))

}
