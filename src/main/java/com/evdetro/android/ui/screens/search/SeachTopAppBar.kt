/*
 * Builds a search-capable top app bar in Jetpack Compose. MainSearchTopAppBar switches on
 * SearchWidgetState between a titled bar with search and close icons (DefaultSearchTopAppBar) and
 * a full-width single-line text field (SearchTopAppBar). The query text is hoisted: the caller
 * owns searchText, gets every edit through onTextChange, and decides when the state flips. One
 * FocusRequester is remembered in MainSearchTopAppBar, handed to the text field, and asked for
 * focus when the opened branch enters composition. Both bars paint the same navy-to-bright-blue
 * linear gradient behind transparent containers.
 */
package com.evdetro.android.ui.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.captionFontSize
import com.evdetro.android.ui.theme.titleFontSize
import com.evdetro.android.utils.SearchWidgetState

/**
 * The search icon calls onSearchIconClicked and the close icon calls onBackIconClicked. The scroll
 * behaviour is passed straight to TopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultSearchTopAppBar(
    title: String,
    onBackIconClicked: () -> Unit,
    onSearchIconClicked: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // The two colours come from theme extension functions on the colour scheme. With no start or
    // end offsets, linearGradient runs from the top-left corner to the bottom-right corner of the
    // area it is drawn in.
    val gradientColors = listOf(
        MaterialTheme.colorScheme.getNavy(),
        MaterialTheme.colorScheme.getBrightBlue(),
    )

    // Create a linear gradient brush
    val gradientBrush = Brush.linearGradient(
        colors = gradientColors
    )

    // The gradient is drawn by the background modifier, so the container colour must stay
    // transparent. Otherwise TopAppBar's own container colour would paint over it.
    // Color.Unspecified on the title lets its colour fall back to the text style or the
    // surrounding content colour.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = Color.Unspecified,
                fontSize = AsanaTheme.fontSizes.titleFontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start,
            )
        },
        modifier = Modifier.background(gradientBrush),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
        ),
        actions = {
            IconButton(
                onClick = onSearchIconClicked,
                modifier = Modifier.size(24.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = "Search"
                    )
                }
            )
            Spacer(modifier = Modifier.width(AsanaTheme.dimensions.small))
            IconButton(
                onClick = onBackIconClicked,
                modifier = Modifier.size(36.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close"
                    )
                }
            )
        },
        scrollBehavior = scrollBehavior
    )
}

/**
 * Tapping the search icon while CLOSED only calls onSearchTriggered. The bar switches to the text
 * field only after the caller passes SearchWidgetState.OPENED back in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainSearchTopAppBar(
    title: String,
    searchWidgetState: SearchWidgetState,
    searchText: String,
    onTextChange: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onSearchTriggered: () -> Unit,
    onBackIconClicked: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // remember keeps the same FocusRequester across recompositions. That way the instance attached
    // to the text field is the one that requestFocus is called on.
    val focusRequester = remember { FocusRequester() }

    when (searchWidgetState) {
        SearchWidgetState.CLOSED -> {
            DefaultSearchTopAppBar(
                title = title,
                onBackIconClicked = onBackIconClicked,
                onSearchIconClicked = onSearchTriggered,
                scrollBehavior = scrollBehavior
            )
        }

        SearchWidgetState.OPENED -> {
            // Keyed on Unit, this effect runs once each time the OPENED branch enters composition.
            // Going back to CLOSED cancels it, and reopening runs it again. It runs after the
            // composition is applied, so the focusRequester modifier on the TextField is already
            // attached when requestFocus is called.
            LaunchedEffect(key1 = Unit) {
                focusRequester.requestFocus()
            }
            SearchTopAppBar(
                text = searchText,
                onTextChange = onTextChange,
                onCloseClicked = onCloseClicked,
                onSearchClicked = onSearchClicked,
                focusRequester = focusRequester
            )
        }
    }

}

/**
 * Draws a full-width, 64dp-high field on the gradient. It shows the given text, reports edits
 * through onTextChange, and calls onSearchClicked with the current text when the keyboard's search
 * action fires.
 */
@Composable
fun SearchTopAppBar(
    text: String,
    onTextChange: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    focusRequester: FocusRequester
) {
    val gradientColors = listOf(
        MaterialTheme.colorScheme.getNavy(),
        MaterialTheme.colorScheme.getBrightBlue(),
    )

    // Create a linear gradient brush
    val gradientBrush = Brush.linearGradient(
        colors = gradientColors
    )

    // The transparent Surface colour lets the gradient from the background modifier show through,
    // as in the default bar.
    Surface(
        modifier = Modifier
            .background(gradientBrush)
            .fillMaxWidth()
            .height(64.dp),
        color = Color.Transparent,

    ) {
        // The focusRequester modifier links this field to the requester that MainSearchTopAppBar
        // focuses. ImeAction.Search makes the keyboard show a search key. Its onSearch callback
        // passes along text, the value from the most recent composition, and does not read the
        // field's internal state.
        TextField(
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth(),
            value = text,
            onValueChange = onTextChange,
            placeholder = {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(ContentAlpha.medium),
                    fontSize = AsanaTheme.fontSizes.captionFontSize,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    text = "Search"
                )
            },
            textStyle = TextStyle(
                color = Color.Unspecified,
                fontSize = AsanaTheme.fontSizes.captionFontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = Color.Unspecified.copy(alpha = 0.78f),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onSearchClicked(text)
                }
            ),
            leadingIcon = {
                IconButton(
                    onClick = {},
                    modifier = Modifier
                        .alpha(ContentAlpha.medium),
                    content = {
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = "Clear"
                        )
                    }
                )
            },
            trailingIcon = {
                IconButton(
                    onClick = {
                        // Clear the query first; close the search bar only when it is already empty
                        if (text.isNotEmpty()) {
                            // For example, with text "ab" the first tap sends "" to onTextChange.
                            // A second tap calls onCloseClicked only if the caller has passed ""
                            // back in. If the caller ignores the edit, every tap keeps sending "".
                            onTextChange("")
                        } else {
                            onCloseClicked()
                        }
                    },
                    modifier = Modifier.size(24.dp),
                    content = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close"
                        )
                    }
                )
            }
        )
    }
}
