/*
 * Draws a skeleton of the account screen shown while real data loads. AccountScreenLoader stacks a
 * white shimmer card, the support section, a version label, a footer line and the feedback section
 * in one top-aligned column. LoaderAccountBox supplies the card and fills it from
 * accountLoaderCardContent. AccountLoaderBoxItem draws one placeholder row out of shimmerBrush
 * bars: a short line above a circle and a longer line.
 */
package com.evdetro.android.ui.screens.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.ui.screens.account.support.SupportSection
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.Constant
import com.evdetro.android.utils.shimmerBrush

    @Composable
    fun AccountScreenLoader(modifier: Modifier = Modifier) {
        val context = LocalContext.current

        // Zero content insets mean the Scaffold adds no system-bar padding, so paddingValues only
        // covers its own slots, and none are set here.
        Scaffold(
            modifier = modifier.fillMaxSize(),
            containerColor = MaterialTheme.colorScheme.getOffWhite(),
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                LoaderAccountBox()
                // Every support callback is an empty lambda, so tapping these rows while the
                // loader is shown does nothing.
                SupportSection(modifier = Modifier.padding(AsanaTheme.dimensions.large), onPassengersListClicked = {}, onContactUsClicked = {}, onRulesClicked = {})
                Spacer(modifier = Modifier.height(AsanaTheme.dimensions.extraExtraLarge))
                // The version label comes from Constant.getVersionLabel(context), drawn at 60% of
                // the current content color's alpha so it reads fainter than the footer line below
                // it.
                Text(Constant.getVersionLabel(context), modifier = Modifier, color = LocalContentColor.current.copy(alpha = 0.6f), fontSize = AsanaTheme.fontSizes.medium, fontFamily = FontFamily.Default)
                Spacer(modifier = Modifier.height(AsanaTheme.dimensions.medium))
                Text("ساخته شده با ❤ در \uD83C\uDDEE\uD83C\uDDF7", modifier = Modifier, color = LocalContentColor.current.copy(alpha = 0.8f), fontSize = AsanaTheme.fontSizes.small)
                Spacer(modifier = Modifier.height(AsanaTheme.dimensions.large))
                // rememberMessageBarState is called here, so the feedback section gets message
                // state that lives in this loader's composition.
                FeedBackMessageSection(context, rememberMessageBarState())
            }
        }
    }

    @Composable
    fun LoaderAccountBox() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
        ) { accountLoaderCardContent() }
    }

    @Composable
    fun AccountLoaderBoxItem() {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // The 100dp by 6dp bar holds the place of a short label line above the row.
            Box(modifier = Modifier.background(shimmerBrush()).width(100.dp).height(6.dp))
            Row(modifier = Modifier.padding(top = AsanaTheme.dimensions.small), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // clip comes before background, so the shimmer is painted only inside the 24dp
                // circle. With the order swapped, a square would be filled.
                Box(modifier = Modifier.clip(CircleShape).background(shimmerBrush()).width(24.dp).height(24.dp))
                // padding comes before background, so the start gap stays unpainted and the 200dp
                // by 10dp bar sits clear of the circle.
                Box(modifier = Modifier.padding(start = AsanaTheme.dimensions.small).background(shimmerBrush()).width(200.dp).height(10.dp))
            }
        }
    }
