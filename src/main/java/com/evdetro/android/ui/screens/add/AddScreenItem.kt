/*
 * Draws one tappable row for the add screen: a caller-chosen leading icon, a title, a value text
 * and a fixed trailing arrow icon. A Box takes the click and sets the height. The caller's
 * modifier goes to the inner Row, so any padding it adds stays inside the clickable area. The two
 * texts share the width left after both 24dp icons, and take their sizes, padding and colors from
 * AsanaTheme and the Material color scheme.
 */
package com.evdetro.android.ui.screens.add

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getNearBlack

/**
 * The caller supplies iconRes as a drawable resource id, and title and textContent are shown as
 * given. onItemClicked runs on each tap anywhere in the row.
 */
@Composable
fun AddScreenItem(
    modifier: Modifier = Modifier,
    onItemClicked: () -> Unit,
    iconRes: Int,
    title: String,
    textContent: String
){

    // IntrinsicSize.Max sets the Box height from its content's tallest intrinsic height, so the
    // Row's fillMaxSize fills that height rather than the whole parent.
    Box(
        modifier = Modifier
            .clickable { onItemClicked() }
            .background(Color.Transparent)
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ){
        Row(
            modifier = modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
                // This tint is a fixed gray, not taken from the color scheme like the texts and
                // the trailing arrow.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "Icon",
                    modifier = Modifier.size(24.dp),
                    tint = Color(0xFF545454)
                )

            // Weights 4 and 5 split the leftover width: with 270dp free after both icons, the
            // title gets 120dp and the value 150dp, each before its padding.
            Text(text = title,
                modifier = Modifier
                    .weight(4f)
                    .padding(start = AsanaTheme.dimensions.paddingStart),
                textAlign = TextAlign.Start,
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                color = MaterialTheme.colorScheme.getNearBlack()
                )

            Text(text = textContent,
                modifier = Modifier
                    .weight(5f)
                    .padding(end = AsanaTheme.dimensions.paddingEnd),
                textAlign = TextAlign.End,
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                // Dimmed while there is no content to show
                color = if (textContent.isEmpty()){
                    MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.6f)
                }else {

                    MaterialTheme.colorScheme.getNearBlack()
                }

                )

            Icon(
                painter = painterResource(id = R.drawable.ic_keyboard_arrow_left),
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.getNearBlack()
            )
        }
    }
}
