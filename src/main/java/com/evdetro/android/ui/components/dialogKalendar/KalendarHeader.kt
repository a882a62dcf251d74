/*
 * Draws the month navigation bar of the dialog calendar: a fixed-height row with a round arrow
 * button at each end and the year and month text between them. The caller owns the displayed
 * month. This code only reports clicks through the two callbacks and dims each arrow whose flag is
 * false. Layout is forced left to right, so the arrows keep their screen positions under
 * right-to-left locales.
 */
package com.evdetro.android.ui.components.dialogKalendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowLeft
import androidx.compose.material.icons.filled.ArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNavyAlt
import com.evdetro.android.ui.theme.getNearBlackAlt
import com.evdetro.android.ui.theme.getNearBlack

/**
 * Both enabled flags default to false, so a caller must pass true for an arrow to react. Year and
 * month are shown exactly as given, with no formatting.
 */
@Composable
internal fun KalendarHeader(
    onPrevMonthClicked: () -> Unit,
    onNextMonthClicked: () -> Unit,
    prevEnabled: Boolean = false,
    nextEnabled: Boolean = false,
    year: String,
    month: String,
) {
    // Lay out left to right regardless of the locale
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
    ) {
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        // Narrow screens get a shorter bar. A device reporting a width of 360 dp gets 40 dp, while
        // one reporting 411 dp gets 50 dp.
        val height = if (screenWidth <= 360) 40.dp else 50.dp
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The left-side button, which shows the left arrow, is wired to the next-month
            // callback. The button itself stays clickable, and the flag check simply drops the
            // click when nextEnabled is false.
            IconButton(
                onClick = {
                    if (nextEnabled) onNextMonthClicked()
                }
            ) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(50))
                        .background(Color(0xFF00337C).copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center
                ) {
                    // A disabled arrow keeps the same icon, but its tint alpha drops to 0.38. The
                    // circle behind it keeps the same background either way.
                    Icon(
                        imageVector = Icons.Filled.ArrowLeft,
                        contentDescription = "Next Icon",
                        modifier = Modifier
                            .size(32.dp),
                        tint = if (nextEnabled)
                            MaterialTheme.colorScheme.getNearBlackAlt()
                        else MaterialTheme.colorScheme.getNearBlackAlt().copy(alpha = 0.38f)
                    )
                }
            }
            // The year comes first, then one space, then the month. The horizontal padding keeps
            // the text clear of the arrow buttons, which SpaceBetween pushes to the row edges.
            Text(
                text = "$year $month",
                modifier = Modifier.padding(
                    start = AsanaTheme.dimensions.horizontalPadding,
                    end = AsanaTheme.dimensions.horizontalPadding
                ),
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.header,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Medium
            )
            // The right-side button mirrors the left one: it shows the right arrow and calls
            // onPrevMonthClicked only when prevEnabled is true.
            IconButton(
                onClick = { if (prevEnabled) onPrevMonthClicked() }
            ) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(50))
                        .background(MaterialTheme.colorScheme.getNavyAlt().copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowRight,
                        contentDescription = "Prev Icon",
                        modifier = Modifier
                            .size(32.dp),
                        tint = if (prevEnabled)
                            MaterialTheme.colorScheme.getNearBlackAlt()
                        else MaterialTheme.colorScheme.getNearBlackAlt().copy(alpha = 0.38f)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun KalendarHeaderPreview() {
    // No enabled flags are passed, so the preview renders both arrows dimmed, and clicking either
    // does nothing.
    KalendarHeader(
        onPrevMonthClicked = {},
        onNextMonthClicked = {},
        year = "1401",
        month = "شهریور",
    )
}
