/*
 * AddScreen collects the trip state from AddViewModel and the route, date and time from
 * SharedViewModel. It keeps local flags for the time picker, the description sheet, loading and
 * rules acceptance, and hands values and callback objects to AddScreenContent. AddScreenContent
 * lays out one lazy list inside a message bar: the route card, description box, role chips, driver
 * fields, rules box and add button, with the description sheet drawn on top. Values flow down as
 * parameters and user actions flow back up through callbacks into the view models. Two effects
 * share one requester to scroll the add button into view, once when the driver fields appear and
 * once when loading starts.
 */
package com.evdetro.android.ui.screens.add

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.evdetro.android.R
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.components.ContentWithMessageBar
import com.evdetro.android.ui.components.RulesBox
import com.evdetro.android.ui.components.TimePickerDialog
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.RequestState
import com.evdetro.android.utils.Time
import com.evdetro.android.viewmodels.SharedViewModel

/**
 * This wires AddViewModel and the shared add content to the stateless content. It reacts to trip
 * results by showing messages, and after a success it empties the form.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    // The activity keeps the form, as the pickers pop main_screen on their way out.
    addViewModel: AddViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
) {
    // Reading .value here means each new emission recomposes AddScreen and restarts the
    // LaunchedEffect keyed on this value below.
    val tripState = addViewModel.tripState.collectAsState().value
    // One remembered state serves both the result handler and the submit action, and
    // ContentWithMessageBar renders it, so messages from either path appear in the same bar.
    val messageBarState = rememberMessageBarState()
    // Origin, destination, completeDate and time are read from this value below, and the time
    // picker's confirm callback writes its time into this same object.
    val addContent = sharedViewModel.addContent.collectAsState().value

    // Only the time item sets this to true, and the dialog below is composed only while it stays
    // true.
    var showTimePicker by remember { mutableStateOf(false) }
    // Add or edit sets it to true, and close or submit clears it.
    var showDescriptionSheet by remember { mutableStateOf(false) }
    // This is kept as a MutableState holder rather than a delegated var, so the handler receives
    // the holder itself instead of a copied Boolean, while the content reads only its value.
    val isLoading = remember { mutableStateOf(false) }

    // This flag both enables the add button and is checked again before submitting. After a
    // successful submit it is cleared, so the rules must be accepted again.
    val rulesAccepted = remember { mutableStateOf(false) }

    // This may be null, and it is passed into the submit action as is.
    val keyboardController = LocalSoftwareKeyboardController.current
    // It is passed to the submit action along with the keyboard controller.
    val focusManager = LocalFocusManager.current
    // The same Context is handed to the result handler whenever the trip state changes.
    val context = LocalContext.current

    // This reruns whenever the trip state changes: the result's message is shown, and after a
    // success the form is emptied.
    LaunchedEffect(tripState) {
        // The call runs inside the effect's coroutine. If it suspends and tripState changes
        // meanwhile, Compose cancels this run and starts a new one with the newer state.
        handleAddScreenState(
            tripState,
            addViewModel,
            sharedViewModel,
            messageBarState,
            context,
            navController,
            isLoading,
            rulesAccepted
        )
    }

    // origin and destination are nullable RegionResult values, so the content must handle a route
    // that has not been picked yet.
    val originRegion = addContent.origin
    val destinationRegion = addContent.destination
    // completeDate is a nullable String and time a nullable Time, so both can be unset before the
    // user chooses them.
    val date = addContent.completeDate
    val time = addContent.time

    // Callback objects such as SearchOriginAction are rebuilt on every recomposition, and inline
    // lambdas only toggle local flags. The description submit stores the text in notes before
    // closing the sheet, so the box below already shows the new text when the sheet goes away.
    AddScreenContent(
        onOriginItemClicked = SearchOriginAction(sharedViewModel, navController),
        onDestinationItemClicked = NavigateToSearchDestination(navController, sharedViewModel),
        onDateItemClicked = NavigateToKalendar(navController, sharedViewModel),
        onTimeItemClicked = { showTimePicker = true },
        origin = originRegion,
        destination = destinationRegion,
        completeDate = date,
        time = time,
        capacityValueChanged = SetPassengerCount(addViewModel),
        showDescriptionSheet = showDescriptionSheet,
        onCloseBottomSheetButtonPressed = { showDescriptionSheet = false },
        onSubmitDescriptionButtonClicked = {
            addViewModel.notes.value = it
            showDescriptionSheet = false
        },
        description = addViewModel.notes.value,
        onEditDescriptionClicked = { showDescriptionSheet = true },
        onAddDescriptionClicked = { showDescriptionSheet = true },
        carModel = addViewModel.vehicleType.value,
        onCarModelTextChanged = VehicleTypeChanged(addViewModel),
        carPlate = addViewModel.plate.value,
        onCarPlateTextChanged = PlateChanged(addViewModel),
        tripPrice = addViewModel.cost.value,
        onTripPriceTextChanged = CostChanged(addViewModel),
        selectedChips = addViewModel.chips.value,
        onDriverChipsClicked = ChipsChanged(addViewModel),
        onPassengerChipsClicked = ChipsSelectionChanged(addViewModel),
        rulesAccepted = rulesAccepted.value,
        onCheckRulesChanged = BooleanStateSetter(rulesAccepted),
        onReadRulesClicked = OpenTripRulesAction(sharedViewModel, navController),
        // This reads the shared content's current value at click time, not the addContent
        // captured during composition. Edits made since the last recomposition, such as
        // the time picker's write, are therefore included.
        onAddTripClicked = SubmitTripAction(
            focusManager,
            keyboardController,
            addViewModel,
            sharedViewModel,
            messageBarState,
            rulesAccepted
        ),
        messageBarState = messageBarState,
        isLoading = isLoading.value,
    )

    // onConfirmButtonClicked writes straight into the shared add content object, so the next submit sends the
    // picked hour and minute.
    if (showTimePicker) {
        // Dismissing or confirming clears the flag, which removes the dialog from composition on
        // the next frame.
        TimePickerDialog(
            modifier = Modifier.padding(horizontal = AsanaTheme.dimensions.defaultPadding),
            title = "لطفا ساعت حرکت را انتخاب نمایید",
            onDismissRequest = { showTimePicker = false },
            onConfirmButtonClicked = {
                addContent.time = it
                showTimePicker = false
            }
        )
    }
}

/**
 * This is stateless apart from driver-info visibility, list scroll and app bar scroll state. All
 * data and callbacks come from the caller.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun AddScreenContent(
    // AddingPathComposable
    onOriginItemClicked: () -> Unit,
    onDestinationItemClicked: () -> Unit,
    onDateItemClicked: () -> Unit,
    onTimeItemClicked: () -> Unit,
    origin: RegionResult?,
    destination: RegionResult?,
    completeDate: String?,
    time: Time?,
    // AddingCapacityComposable
    capacityValueChanged: (Int) -> Unit,
    // BottomSheetComposable
    showDescriptionSheet: Boolean,
    onCloseBottomSheetButtonPressed: () -> Unit,
    // AddingDescriptionComposable
    onSubmitDescriptionButtonClicked: (String) -> Unit,
    description: String,
    onEditDescriptionClicked: () -> Unit,
    onAddDescriptionClicked: () -> Unit,
    // DriverContent
    carModel: String,
    onCarModelTextChanged: (String) -> Unit,
    carPlate: String,
    onCarPlateTextChanged: (String) -> Unit,
    tripPrice: String,
    onTripPriceTextChanged: (String) -> Unit,
    selectedChips: Chips,
    onDriverChipsClicked: (Chips) -> Unit,
    onPassengerChipsClicked: (Chips) -> Unit,
    // CheckRulesComposable
    rulesAccepted: Boolean,
    onCheckRulesChanged: (Boolean) -> Unit,
    onReadRulesClicked: () -> Unit,
    // AsanaButtonComposable
    onAddTripClicked: () -> Unit,
    // MessageBar
    messageBarState: MessageBarStateClass,
    isLoading: Boolean,
) {
    // The list is pinned to the configured screen width in dp instead of its parent's width.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // No shown code writes this flag except through the UpdateDriverFlag call below. It is local
    // to the content, so it is rebuilt from selectedChips whenever the composable re-enters
    // composition.
    val showDriverInfo = remember { mutableStateOf(false) }

    // This list state is only handed to the LazyColumn, and both scroll effects work through the
    // requester rather than through this state.
    val lazyListState = rememberLazyListState()

    // With the pinned behaviour the bar stays in place. The nestedScroll modifier on the Scaffold
    // still feeds it the list's scroll offsets.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // Remembering the requester keeps one instance across recompositions, so the modifier on the
    // button and both effects refer to the same object.
    val addButtonBringIntoViewRequester = remember { BringIntoViewRequester() }

    // The effect restarts each time the selected chip changes, and also on first composition.
    LaunchedEffect(selectedChips) {
        // The action object is built and invoked at once with the current chip and the flag
        // holder.
        UpdateDriverFlag(selectedChips, showDriverInfo)()
    }

    // The add button is the last item, below the driver fields. Scrolling it into view when the
    // fields expand makes the newly shown fields visible.
    LaunchedEffect(showDriverInfo.value) {
        // This also runs on first composition with the initial flag value, not only when the flag
        // changes later.
        ScrollIntoViewWhenShown(addButtonBringIntoViewRequester, showDriverInfo)()
    }

    // The Scaffold, the bottom sheet and the loading effect all sit inside this wrapper, so the
    // message bar can appear above any of them.
    ContentWithMessageBar(
        messageBarState = messageBarState
    ) {
        // WindowInsets(0) means no system insets are added, so paddingValues come only from the
        // top bar.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            contentWindowInsets = WindowInsets(0),
            topBar = {
                AddScreenTopBar(
                    scrollBehavior = scrollBehavior
                )()
            },
            containerColor = MaterialTheme.colorScheme.getOffWhite(),
            content = { paddingValues ->
                LazyColumn(
                    modifier = Modifier
                        .width(screenWidth)
                        .fillMaxHeight()
                        .padding(paddingValues),
                    contentPadding = PaddingValues(all = AsanaTheme.dimensions.defaultPadding),
                    verticalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.defaultPadding),
                    state = lazyListState
                ) {
                    // The route card is always the first list item.
                    item {
                        // The white container sets the card apart from the off-white scaffold
                        // background.
                        Card(colors = CardDefaults.cardColors(containerColor = Color.White)) {
                            // The arguments are positional and pair each click callback with its
                            // value, in the order origin, destination, date, time, then the
                            // capacity callback. Reordering them would mismatch the pairs. Calling
                            // run with invoke simply calls the object.
                            AddScreenContentCard(
                                onOriginItemClicked,
                                origin,
                                onDestinationItemClicked,
                                destination,
                                onDateItemClicked,
                                completeDate,
                                onTimeItemClicked,
                                time,
                                capacityValueChanged
                            ).run { invoke() }
                        }
                    }
                    // The box receives the caller's current description and both callbacks, which
                    // in AddScreen open the same sheet.
                    item {
                        // The text shown here is the same value the bottom sheet edits, so it
                        // updates after a submit.
                        AddDescriptionBox(
                            description = description,
                            onEditDescriptionClicked = onEditDescriptionClicked,
                            onAddDescriptionClicked = onAddDescriptionClicked
                        )
                    }
                    // The two role chips sit side by side in one row.
                    item {
                        // Giving each chip weight(1f) splits the row evenly, and both share a
                        // fixed 135dp height.
                        Row(horizontalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.defaultPadding)) {
                            // The driver chip always reports Chips.Driver, and it shows as
                            // selected only when selectedChips equals that constant.
                            AddCustomChips(
                                onChipsClicked = { onDriverChipsClicked(Chips.Driver) },
                                modifier = Modifier.weight(1f).height(135.dp),
                                iconRes = R.drawable.truck,
                                title = "راننده هستم",
                                isSelected = selectedChips == Chips.Driver
                            )
                            // The passenger chip reports Chips.Passenger through a separate
                            // callback. If selectedChips matches neither constant, neither chip
                            // shows as selected.
                            AddCustomChips(
                                onChipsClicked = { onPassengerChipsClicked(Chips.Passenger) },
                                modifier = Modifier.weight(1f).height(135.dp),
                                iconRes = R.drawable.ic_passengers,
                                title = "مسافر هستم",
                                isSelected = selectedChips == Chips.Passenger
                            )
                        }
                    }
                    // The driver fields are always composed as a list item, and visibility is left
                    // to DriverContent.
                    item {
                        // Plate, vehicle and fare are owned by the caller, so text typed before
                        // the fields are hidden is still held there when they show again.
                        DriverContent(
                            isVisible = showDriverInfo.value,
                            plateNumber = carPlate,
                            onPlateNumberChange = onCarPlateTextChanged,
                            vehicle = carModel,
                            onVehicleChange = onCarModelTextChanged,
                            driverFare = tripPrice,
                            onDriverFareChange = onTripPriceTextChanged
                        )
                    }
                    // The checkbox shows the hoisted rulesAccepted value.
                    item {
                        // A check change goes up through onCheckRulesChanged, and in AddScreen
                        // that writes the holder that also enables the button.
                        RulesBox(
                            checked = rulesAccepted,
                            onCheckChanged = onCheckRulesChanged,
                            readRulesText = "مطالعه قوانین و مقررات افزودن سفر",
                            onReadRulesClicked = onReadRulesClicked
                        )
                    }
                    // The bring-into-view requester is attached only to this button. Both scroll
                    // effects use it as their target.
                    item {
                        // The button is enabled only by rulesAccepted. isLoading does not disable
                        // it, so it can still be tapped while a submit is in progress.
                        Button(
                            modifier = Modifier.bringIntoViewRequester(
                                addButtonBringIntoViewRequester
                            ).fillMaxWidth().height(52.dp),
                            shape = RoundedCornerShape(12.dp),
                            enabled = rulesAccepted,
                            onClick = onAddTripClicked
                        ) {
                            // The label is a literal string, not a resource, like the other texts
                            // on this screen.
                            Text(text = "افزودن سفر", fontFamily = fontFamily)
                        }
                    }
                }
            }
        )
        // The sheet is drawn over the whole screen, its scrim included.
        AddDescriptionBottomSheet(
            visible = showDescriptionSheet,
            description = description,
            onConfirmClicked = onSubmitDescriptionButtonClicked,
            onCloseClicked = onCloseBottomSheetButtonPressed
        )
        // This shares the button's requester with the driver-info effect. It runs only when
        // isLoading changes value, not on every Loading state.
        LaunchedEffect(isLoading) {
            // Only the change to true scrolls. A change back to false restarts the effect, which
            // does nothing.
            if (isLoading) {
                // bringIntoView suspends while it scrolls, so if isLoading changes first, the
                // restart cancels the scroll.
                addButtonBringIntoViewRequester.bringIntoView()
            }
        }
    }
}
