/*
 * Holds reusable composable lambdas for the search screen's top bar and search field: icons, a
 * title and a small icon button. Each lambda is a value rather than a function, so callers can
 * pass it straight into content slots. Almost all of them pass Color.Unspecified, so no theme tint
 * is applied, and the look depends on the resource or the Text style.
 */
package com.evdetro.android.ui.screens.search

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily

/**
 * With Color.Unspecified, Icon draws the drawable in its own colours. searchIcon uses the same
 * drawable, so both look alike.
 */
internal val searchTopAppBarIcon: @Composable () -> Unit= @Composable {
    Icon(
        painter = painterResource(id = R.drawable.search_rounded_white),
        contentDescription = "Search Top App Bar Icon",
        tint = Color.Unspecified
    )
}

internal val backTopAppBarIcon: @Composable () -> Unit= @Composable {
    Icon(
        painter = painterResource(id = R.drawable.arrow_back_left),
        contentDescription = "back TopAppBar Icon",
        tint = Color.Unspecified
    )
}

/**
 * Color.Unspecified makes Text use its style or ambient content colour. The alpha modifier then
 * fades the whole title to 0.78 opacity.
 */
internal val searchTitle: @Composable () -> Unit = @Composable {
    Text(
        modifier = Modifier.alpha(0.78f),
        text = "\u062c\u0633\u062a\u062c\u0648 \u0646\u0645\u0627\u06cc\u06cc\u062f",
        color = Color.Unspecified,
        fontSize = AsanaTheme.fontSizes.title,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily
    )
}

internal val searchIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.search_rounded_white),
        contentDescription = "Search Icon",
        tint = Color.Unspecified
    )
}

/**
 * The button is forced to 24.dp and drawn at 0.78 opacity. Its content is searchIcon, and
 * onClick does nothing.
 */
internal val clearButton : @Composable () -> Unit = @Composable {
    IconButton(
        modifier = Modifier
            .size(24.dp)
            .alpha(0.78f),
        onClick = { },
        content = searchIcon
    )
}

/**
 * This is the only icon here built from a Material vector instead of a drawable, so without a tint
 * it shows the vector's own fill colour.
 */
internal val closeIcon : @Composable () -> Unit = @Composable {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close Icon",
        tint = Color.Unspecified
    )
}
