package com.evdetro.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.getNavy

/**
 * The back arrow is the default icon, and a null iconResId removes the action button.
 * iconTint tints that icon. The bar's colour comes from color, falling back to
 * Color.Transparent when it is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonTopAppbar(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes iconResId: Int? = R.drawable.ic_back_arrow,
    iconTint: Color = Color.White,
    titleColor: Color = Color.White,
    color: Color? = MaterialTheme.colorScheme.getNavy(),
    brush: Brush? = Brush.linearGradient(
        listOf(
            MaterialTheme.colorScheme.getNavy(),
            MaterialTheme.colorScheme.getBrightBlue()
        )
    ),
    onActionIconClicked: () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // Only used when brush is null. The bar is then painted behind with Color.Transparent.
    val transparentBrush = Brush.horizontalGradient(listOf(Color.Transparent, Color.Transparent))
    TopAppBar(
        title = {
            Text(
                text = title,
                color = titleColor,
                fontSize = AsanaTheme.fontSizes.title,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
            )
        },
        modifier = modifier.background(
            brush ?: transparentBrush
        ),
        actions = {
            if (iconResId != null) {
                // A fixed 36dp button keeps the icon's touch area the same size whatever the
                // drawable's own size.
                IconButton(
                    onClick = onActionIconClicked,
                    modifier = Modifier.size(36.dp)
                ) {
                    // The tint comes from iconTint, so changing that parameter recolours
                    // only this icon.
                    Icon(
                        painter = painterResource(iconResId),
                        contentDescription = "TopAppBar Icon",
                        tint = iconTint
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = color ?: Color.Transparent),
        scrollBehavior = scrollBehavior
    )
}
