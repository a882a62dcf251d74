/*
 * Builds the home search screen. HomeScreen reads the shared view model's home content state and
 * turns each user event into an action object or a view-model call. It then hands plain values and
 * callbacks down to HomeScreenContent, which places the body in a full-screen Scaffold, while
 * HomeScreenSearchBox frames the search fields in an elevated rounded card. State flows down as
 * origin, destination, date and chips, and events flow back up through lambdas, so a new state
 * emission recomposes the screen with fresh values.
 */
package com.evdetro.android.ui.screens.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getOffWhiteAlt
import com.evdetro.android.ui.theme.getNearBlackAlt
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel

/**
 * Stored as a composable lambda so it can be passed straight into an icon slot; the tint is read
 * from MaterialTheme only when the slot composes, so it picks up whatever theme wraps the call
 * site.
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131165335),
        contentDescription = "Close Icon",
        tint = MaterialTheme.colorScheme.getNearBlackAlt()
    )
}

/**
 * Uses the same drawable, description and tint as closeIcon, only under its own name for the date
 * field.
 */
internal val dateCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131165335),
        contentDescription = "Close Icon",
        tint = MaterialTheme.colorScheme.getNearBlackAlt()
    )
}

private val dismissIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131165335),
        contentDescription = "Close Icon",
        tint = MaterialTheme.colorScheme.getNearBlackAlt()
    )
}

/**
 * The RowScope receiver lets this lambda serve directly as a Button's content slot; the colour is
 * fixed white, while size, weight and font come from the theme objects.
 */
internal val searchButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        "جستجو",
        color = Color.White,
        fontSize = AsanaTheme.fontSizes.button,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily
    )
}

@Composable
fun HomeScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    searchTripViewModel: SearchTripViewModel
) {

    // Reading .value inside composition subscribes HomeScreen to the flow, so every new state
    // recomposes this function and rebuilds the lambdas and actions below with the latest values.
    val homeContentState = sharedViewModel.homeContentState.collectAsState().value
    // The same remembered instance goes both to the content and to ValidateHomeContentAction, so messages raised
    // by the search show in this screen's bar and survive recomposition.
    val messageBarState = rememberMessageBarState()

    HomeScreenContent(
        onSearchButtonClicked = {
            ValidateHomeContentAction(searchTripViewModel, homeContentState, messageBarState, navController)()
        },
        onOriginClicked = SearchOriginAction(sharedViewModel, navController),
        messageBarState = messageBarState,
        onDestinationClicked = SearchDestinationAction(sharedViewModel, navController),
        onDateClicked = KalendarAction(sharedViewModel, navController),
        onPassengerChipsClicked = SelectPassengerChipAction(sharedViewModel),
        onVehicleChipsClicked = SelectVehicleChipAction(sharedViewModel),
        origin = homeContentState.origin,
        clearOrigin = { sharedViewModel.clearOrigin() },
        destination = homeContentState.destination,
        clearDestination = { sharedViewModel.clearDestination() },
        date = homeContentState.completeDate,
        clearDate = { sharedViewModel.clearDate() },
        chips = homeContentState.chips,
        // The user's current trip and its cancel button sit under the search card.
        currentTripContent = { HandleCurrentTripContent(searchTripViewModel, messageBarState, navController) }
    )
}

/**
 * Holds no state of its own; every value and callback comes from the caller. currentTripContent
 * defaults to an empty slot, so callers that pass nothing show no trip section.
 */
@Composable
fun HomeScreenContent(
    messageBarState: MessageBarStateClass,
    onSearchButtonClicked: () -> Unit,
    onOriginClicked: () -> Unit,
    onDestinationClicked: () -> Unit,
    onDateClicked: () -> Unit,
    onPassengerChipsClicked: (Chips) -> Unit,
    onVehicleChipsClicked: (Chips) -> Unit,
    origin: RegionResult?,
    clearOrigin: () -> Unit,
    destination: RegionResult?,
    clearDestination: () -> Unit,
    date: String?,
    clearDate: () -> Unit,
    chips: Chips?,
    currentTripContent: @Composable () -> Unit = {}
) {

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = MaterialTheme.colorScheme.getOffWhite(),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) {
        // With no bars and zero insets the padding the Scaffold provides is zero.
        HomeScreenContentBody(
            paddingValues = it,
            origin = origin,
            destination = destination,
            chips = chips,
            messageBarState = messageBarState,
            date = date,
            onSearchButtonClicked = onSearchButtonClicked,
            onOriginClicked = onOriginClicked,
            onDestinationClicked = onDestinationClicked,
            onDateClicked = onDateClicked,
            clearOrigin = clearOrigin,
            clearDestination = clearDestination,
            clearDate = clearDate,
            onPassengerChipsClicked = onPassengerChipsClicked,
            onVehicleChipsClicked = onVehicleChipsClicked,
            currentTripContent = currentTripContent,
        )
    }

}

/**
 * Unlike HomeScreenContent, date is a non-null String here, so a null date has to be resolved
 * before this is called. The caller's modifier is applied first and fillMaxWidth is chained after
 * it.
 */
@Composable
fun HomeScreenSearchBox(
    modifier: Modifier = Modifier,
    onSearchButtonClicked: () -> Unit,
    onOriginClicked: () -> Unit,
    onDestinationClicked: () -> Unit,
    onDateClicked: () -> Unit,
    onPassengerChipsClicked: (Chips) -> Unit,
    onVehicleChipsClicked: (Chips) -> Unit,
    origin: RegionResult?,
    clearOrigin: () -> Unit,
    destination: RegionResult?,
    clearDestination: () -> Unit,
    date: String,
    clearDate: () -> Unit,
    chips: Chips?
) {
    // An Int passed to RoundedCornerShape is a percentage of the shorter side, so a card 200dp
    // tall gets 48dp corners.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.getOffWhiteAlt()
        ),
        elevation = CardDefaults.cardElevation(8.dp),
        border = BorderStroke(
            width = 1.dp, color = MaterialTheme.colorScheme.getLightGrey()
        ),
    ) {

        // Arguments are positional and follow the callee's order, not this function's. For
        // example, the vehicle callback precedes the passenger one. Swapping two same-typed
        // lambdas such as clearOrigin and clearDestination would still compile but wire the wrong
        // buttons.
        HomeScreenSearchBoxContent(
            onOriginClicked,
            origin,
            onDestinationClicked,
            destination,
            onDateClicked,
            date,
            onSearchButtonClicked,
            clearOrigin,
            clearDestination,
            clearDate,
            chips,
            onVehicleChipsClicked,
            onPassengerChipsClicked
        )
    }

}
