package com.evdetro.android.ui.screens.add

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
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
import com.evdetro.android.data.response.city.RegionResult
import com.evdetro.android.ui.components.ContentWithMessageBar
import com.evdetro.android.ui.components.TimePickerDialog
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.RequestState
import com.evdetro.android.utils.Time
import com.evdetro.android.viewmodels.SharedViewModel

/**
 * This wires AddViewModel and the shared add content to the stateless content. It reacts to trip
 * results by showing messages, and after a success it returns to the main screen.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    addViewModel: AddViewModel = hiltViewModel(),
) {
    val tripState = addViewModel.tripState.collectAsState().value
    val messageBarState = rememberMessageBarState()
    val addContent = sharedViewModel.addContent.collectAsState().value

    var showTimePicker by remember { mutableStateOf(false) }
    // Despite its name, this flag controls the description bottom sheet. Add or edit sets it to
    // true, and close or submit clears it. It has no link to the trip request's Loading state.
    var isLoading by remember { mutableStateOf(false) }
    var showMessageBar by remember { mutableStateOf(false) }

    // This flag both enables the add button and is checked again before submitting. After a
    // successful submit it is cleared, so the rules must be accepted again.
    var rulesAccepted by remember { mutableStateOf(false) }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // This reruns whenever the trip state changes. Success is split by the response flags, and
    // errors and loading are handled separately.
    LaunchedEffect(tripState) {
        when (tripState) {
            is RequestState.Success -> {
                // Only the first matching flag is handled. A response with success == 1 never
                // shows maintenance or blocked, and one flagged both maintenance and blocked shows
                // maintenance.
                when {
                    tripState.response.success == 1 -> {
                        messageBarState.addSuccess(tripState.response.message)
                        // Both the trip state and the shared add data are reset before leaving.
                        // This keeps the next visit from starting with the old values.
                        addViewModel.resetTripState()
                        sharedViewModel.resetAddScreenData()
                        // inclusive = false keeps the main screen on the stack and removes every
                        // entry above it, including this screen.
                        navController.popBackStack(
                            MAIN_SCREEN_ROUTE,
                            inclusive = false
                        )
                        Toast.makeText(
                            context,
                            SUBMIT_SUCCESSFUL_POPUP_MESSAGE,
                            Toast.LENGTH_SHORT
                        ).show()
                        rulesAccepted = false
                        // Resetting to false matters because the effect at the end of
                        // AddScreenContent runs only when this flag changes. Without it, the next
                        // Loading state would not scroll the button into view again. After an
                        // error the flag stays true, so a retry does not scroll.
                        showMessageBar = false
                    }
                    tripState.response.maintenance == 1 -> {
                        messageBarState.addMaintenance(tripState.response.message)
                    }
                    tripState.response.blocked_user == 1 -> {
                        messageBarState.addBlocked(tripState.response.message)
                    }
                    else -> {
                        messageBarState.addError(tripState.response.message)
                    }
                }
            }
            is RequestState.Error -> {
                // Every Error is reported as a connectivity problem, whatever its cause.
                messageBarState.addNoInternetConection()
            }
            is RequestState.Loading -> {
                // Switching this to true makes AddScreenContent scroll the add button into view,
                // which keeps the message bar area near the button visible during submission.
                showMessageBar = true
            }
            else -> Unit
        }
    }

    val originRegion = addContent.searchOriginRegionUi
    val destinationRegion = addContent.searchDestinationRegionUi
    val date = addContent.completeDate
    val time = addContent.completeTime

    AddScreenContent(
        onOriginItemClicked = { navController.navigate(REQUEST_FOR_REGION_SCREEN_ROUTE) },
        onDestinationItemClicked = {
            navController.navigate(
                "$REQUEST_FOR_REGION_SCREEN_ROUTE/$IS_ORIGIN"
            )
        },
        onDateItemClicked = { navController.navigate(CALENDER_ROUTE) },
        onTimeItemClicked = { showTimePicker = true },
        origin = originRegion,
        destination = destinationRegion,
        completeDate = date,
        time = time,
        capacityValueChanged = { addViewModel.selectCapacity(it) },
        isLoading = isLoading,
        onCloseBottomSheetButtonPressed = { isLoading = false },
        onSubmitDescriptionButtonClicked = {
            addViewModel.updateNotes(it)
            isLoading = false
        },
        description = addViewModel.notes.value,
        onEditDescriptionClicked = { isLoading = true },
        onAddDescriptionClicked = { isLoading = true },
        carModel = addViewModel.vehicleType.value,
        onCarModelTextChanged = { addViewModel.updateVehicleType(it) },
        carPlate = addViewModel.plate.value,
        onCarPlateTextChanged = { addViewModel.updatePlate(it) },
        tripPrice = addViewModel.cost.value,
        onTripPriceTextChanged = { addViewModel.updateCost(it) },
        selectedChips = addViewModel.chips.value,
        onDriverChipsClicked = { addViewModel.updateChips(Chips.DRIVER) },
        onPassengerChipsClicked = { addViewModel.updateChips(Chips.PASSENGER) },
        rulesAccepted = rulesAccepted,
        onCheckRulesChanged = { rulesAccepted = it },
        onReadRulesClicked = { navController.navigate(INFO_SCREEN_ROUTE + "info") },
        onAddTripClicked = {
            focusManager.clearFocus()
            keyboardController?.hide()
            if (rulesAccepted) {
                // This reads the shared content's current value at click time, not the addContent
                // captured during composition. Edits made since the last recomposition, such as
                // the time picker's write, are therefore included.
                addViewModel.addItems(sharedViewModel.addContent.value, 0)
            }
        },
        messageBarState = messageBarState,
        showMessageBar = showMessageBar,
    )

    // onConfirmed writes straight into the shared add content object, so the next submit sends the
    // picked hour and minute.
    if (showTimePicker) {
        TimePickerDialog(
            modifier = Modifier.padding(horizontal = AsanaTheme.dimensions.defaultPadding),
            title = "لطفا ساعت حرکت را انتخاب نمایید",
            dismisses = { showTimePicker = false },
            onConfirmed = {
                addContent.completeTime = Time(
                    it.toLocalTime().hour,
                    it.toLocalTime().minute
                )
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
    isLoading: Boolean,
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
    showMessageBar: Boolean,
) {
    // The list is pinned to the configured screen width in dp instead of its parent's width.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    var showDriverInfo by remember { mutableStateOf(false) }

    val lazyListState = rememberLazyListState()

    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    val desBringIntoViewRequester = remember { BringIntoViewRequester() }

    // Any other Chips value leaves showDriverInfo as it was.
    LaunchedEffect(selectedChips) {
        if (selectedChips == Chips.DRIVER) showDriverInfo = true
        else if (selectedChips == Chips.PASSENGER) showDriverInfo = false
    }

    // The add button is the last item, below the driver fields. Scrolling it into view when the
    // fields expand makes the newly shown fields visible.
    LaunchedEffect(showDriverInfo) {
        if (showDriverInfo) {
            desBringIntoViewRequester.bringIntoView()
        }
    }

    ContentWithMessageBar(
        messageBarState = messageBarState
    ) {
        // WindowInsets(0) means no system insets are added, so paddingValues come only from the
        // top and bottom bars.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            contentWindowInsets = WindowInsets(0),
            topBar = {
                AddingTopAppBarComposable(
                    hasInternetConnection = true,
                    scrollBehavior = scrollBehavior
                )
            },
            bottomBar = {
                BottomSheetComposable(
                    isLoading = isLoading,
                    description = description,
                    modifier = Modifier.fillMaxSize(),
                    resetTextFieldValues = onCloseBottomSheetButtonPressed,
                    onSubmitDescriptionButtonClicked = onSubmitDescriptionButtonClicked,
                )
            },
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
                    item {
                        AddingPathComposable(
                            onOriginItemClicked = onOriginItemClicked,
                            onDestinationItemClicked = onDestinationItemClicked,
                            onDateItemClicked = onDateItemClicked,
                            onTimeItemClicked = onTimeItemClicked,
                            origin = origin,
                            destination = destination,
                            completeDate = completeDate,
                            time = time
                        )
                    }
                    item {
                        AddingCapacityComposable(
                            valueChanged = capacityValueChanged
                        )
                    }
                    item {
                        AddingDescriptionComposable(
                            description = description,
                            onEditDescriptionIconClicked = onEditDescriptionClicked,
                            onAddDescriptionButtonClicked = onAddDescriptionClicked
                        )
                    }
                    item {
                        ChipsComposable(
                            selectedChips = selectedChips,
                            onDriverChipsClicked = onDriverChipsClicked,
                            onPassengerChipsClicked = onPassengerChipsClicked
                        )
                    }
                    item {
                        DriverContent(
                            isActive = showDriverInfo,
                            carModel = carModel,
                            onCarModelTextChanged = onCarModelTextChanged,
                            carPlate = carPlate,
                            onCarPlateTextChanged = onCarPlateTextChanged,
                            tripPrice = tripPrice,
                            onTripPriceTextChanged = onTripPriceTextChanged
                        )
                    }
                    item {
                        CheckRulesComposable(
                            rulesAccepted = rulesAccepted,
                            onCheckRulesChanged = onCheckRulesChanged,
                            onReadRulesClicked = onReadRulesClicked
                        )
                    }
                    // The bring-into-view requester is attached only to this button. Both scroll
                    // effects use it as their target.
                    item {
                        AsanaButtonComposable(
                            modifier = Modifier.bringIntoViewRequester(
                                desBringIntoViewRequester
                            ),
                            text = ADD_ROUTE,
                            enabled = rulesAccepted,
                            onClick = onAddTripClicked
                        )
                    }
                }
            }
        )
        // This shares the button's requester with the driver-info effect. It runs only when
        // showMessageBar changes value, not on every Loading state.
        LaunchedEffect(showMessageBar) {
            if (showMessageBar) {
                desBringIntoViewRequester.bringIntoView()
            }
        }
    }
}

/**
 * This shows the car model, plate and price fields only while isActive is true. The fields expand
 * from the top and shrink back toward it over 300 ms.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DriverContent(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    carModel: String,
    onCarModelTextChanged: (String) -> Unit,
    carPlate: String,
    onCarPlateTextChanged: (String) -> Unit,
    tripPrice: String,
    onTripPriceTextChanged: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    AnimatedVisibility(
        modifier = modifier.fillMaxSize(),
        visible = isActive,
        enter = expandVertically(
            animationSpec = tween(durationMillis = 300),
            expandFrom = Alignment.Top
        ),
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = 300),
            shrinkTowards = Alignment.Top
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Next moves focus down to the following field in this column.
            AsanaTextFieldComposable(
                modifier = Modifier.fillMaxWidth(),
                value = carModel,
                onValueChanged = onCarModelTextChanged,
                placeholderText = "مدل خودرو",
                maxLines = 1,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
                onNext = { focusManager.moveFocus(FocusDirection.Down) },
            )
            Spacer(modifier = Modifier.height(2.dp))
            AsanaTextFieldComposable(
                modifier = Modifier.fillMaxWidth(),
                value = carPlate,
                onValueChanged = onCarPlateTextChanged,
                placeholderText = "شماره پلاک (ایران XX1XXXX XX)",
                maxLines = 1,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
                onNext = { focusManager.moveFocus(FocusDirection.Down) },
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The price field ends the chain, so its action hides the keyboard instead of moving
            // focus. The numeric keyboard type limits the keys offered but does not check the
            // value.
            AsanaTextFieldComposable(
                modifier = Modifier.fillMaxWidth(),
                value = tripPrice,
                onValueChanged = onTripPriceTextChanged,
                placeholderText = "کرایه هر نفر",
                maxLines = 1,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
                onNext = { keyboardController?.hide() },
            )
        }
    }
}
