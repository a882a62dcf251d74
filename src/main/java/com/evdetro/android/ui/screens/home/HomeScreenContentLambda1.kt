/*
 * A callable composable that takes the enclosing layout's padding and draws the home layout. The
 * layout is a message-bar wrapper around a scrolling column, holding a gradient header band with
 * the app bar over it, then the search box. All values and callbacks are captured in the
 * constructor and handed to HomeScreenSearchBox on each invocation. Unlike HomeScreenContentBody
 * it has no trip-content slot, so nothing is drawn below the search box.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.components.CommonTopAppbar
import com.evdetro.android.ui.components.ContentWithMessageBar
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass

/**
 * Every field is fixed at construction and only read inside invoke. Showing a different query,
 * region or chip set takes a new instance.
 */
internal class HomeScreenContentLambda1(
    private val messageBarState: MessageBarStateClass,
    private val query: String?,
    private val onSearchTap: () -> Unit,
    private val onAddTap: () -> Unit,
    private val onMenuTap: () -> Unit,
    private val onCloseTap: () -> Unit,
    private val onItemSelected: (Chips) -> Unit,
    private val onChipSelected: (Chips) -> Unit,
    private val region: RegionResult?,
    private val onRegionTap: () -> Unit,
    private val secondaryRegion: RegionResult?,
    private val onRetry: () -> Unit,
    private val onDismissError: () -> Unit,
    private val chips: Chips?,
) : @Composable (PaddingValues) -> Unit {

    /**
     * The argument is the padding supplied by the enclosing layout. It is both consumed as window
     * insets and applied as padding on the column below.
     */
    @Composable
    override operator fun invoke(it: PaddingValues) {
        ContentWithMessageBar(messageBarState = messageBarState) {
            // verticalScroll comes before the padding, so the padding is inside the scrolled area.
            // Under the unbounded height that scrolling gives, fillMaxSize fills only the width.
            Column(
                modifier = Modifier
                    .verticalScroll(
                        rememberScrollState()
                    )
                    .consumeWindowInsets(it)
                    .padding(it)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //TopAppBar
                Box(modifier = Modifier.fillMaxSize())
                {
                    // Background band with only the bottom corners rounded by 50dp, painted with a
                    // diagonal navy-to-bright-blue gradient. It is declared before the app bar, so
                    // the bar draws over it.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomStart = 50.dp,
                                    bottomEnd = 50.dp
                                )
                            )
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        MaterialTheme.colorScheme.getNavy(),
                                        MaterialTheme.colorScheme.getBrightBlue(),
                                    ),
                                )
                            )
                            .fillMaxSize()
                            .height(320.dp)
                    )

                    // The app bar is given no navigation icon and no action icon. It has a null
                    // action handler and an empty navigation handler, so no tap on the bar does
                    // anything.
                    CommonTopAppbar(
                        modifier = Modifier
                            .align(Alignment.TopCenter),
                        title = "نمونه",
                        navigationIcon = null,
                        actionIcon = null,
                        onActionClick = null,
                        onNavigationClick = {}
                    )
                }
                // The top gap is 56dp plus the theme's top padding. A null query is passed on as
                // an empty string, so the search box always receives text. Every other constructor
                // value is forwarded unchanged under the same name.
                HomeScreenSearchBox(
                    modifier = Modifier
                        .padding(horizontal = AsanaTheme.dimensions.horizontalPadding)
                        .padding(
                            top = 56.dp + AsanaTheme.dimensions.topPadding,
                            bottom = AsanaTheme.dimensions.bottomPadding
                        ),
                    onSearchTap = onSearchTap,
                    onAddTap = onAddTap,
                    onMenuTap = onMenuTap,
                    onCloseTap = onCloseTap,
                    onItemSelected = onItemSelected,
                    onChipSelected = onChipSelected,
                    region = region,
                    onRegionTap = onRegionTap,
                    secondaryRegion = secondaryRegion,
                    onRetry = onRetry,
                    query = query ?: "",
                    onDismissError = onDismissError,
                    chips = chips
                )
            }

        }
    }
}
