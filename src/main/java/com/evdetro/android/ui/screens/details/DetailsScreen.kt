/*
 * Builds a trip details and reservation screen in Jetpack Compose, along with card sections that
 * show a driver, a trip description and a supervisor input form. DetailsScreen reads the selected
 * trip and the form fields from SearchTripViewModel and keeps local flags for rules acceptance,
 * loading and the confirm dialog. It passes those values to DetailsScreenContent, paired with
 * handler objects built from the view model or the flags. Results of the reserve request arrive
 * through reserveState and are handled in a LaunchedEffect, which receives the same loading, rules
 * and navigation state. SupervisorBox takes its own keyboard and focus handles and passes them,
 * with the form callbacks, down to SupervisorBoxContent.
 */
package com.evdetro.android.ui.screens.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.evdetro.android.R
import com.evdetro.android.data.response.trips.TripResult
import com.evdetro.android.ui.components.Loader
import com.evdetro.android.ui.components.ContentWithMessageBar
import com.evdetro.android.ui.components.rememberMessageBarState
import com.evdetro.android.ui.components.SnackBarContent
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getLightGrey
import com.evdetro.android.ui.theme.getNavyAlt
import com.evdetro.android.ui.theme.getOffWhiteAlt
import com.evdetro.android.ui.theme.getNearBlackAlt
import com.evdetro.android.ui.theme.getNearBlack
import com.evdetro.android.ui.theme.getPaleGrey
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.titleFontSize
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel

/**
 * Screen entry point. The selected trip must be set in searchTripViewModel before this is
 * composed, because the content call below unwraps it with !!.
 */
@Composable
fun DetailsScreen(
    navController: NavController,
    searchTripViewModel: SearchTripViewModel,
    sharedViewModel: SharedViewModel = hiltViewModel()
) {
    // collectAsState subscribes this composition to reserveState, so each new emission recomposes
    // the screen and changes the key of the LaunchedEffect below; a null value is later passed on
    // as RequestState.Idle.
    val response = searchTripViewModel.reserveState.collectAsState().value
    val messageBarState= rememberMessageBarState()
    // Read through .value during composition, so a change to the selected trip recomposes this
    // screen.
    val tripResult = searchTripViewModel.selectedTrip.value
    // remember keeps these three flags only while the screen stays in composition; they start as
    // false again each time the screen is entered.
    val rulesAccepted = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    // The scope is tied to this composition, so coroutines launched from it in the result effect
    // are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The keyboard controller and focus manager are handed to SubmitDetailsAction along with the
    // rules and dialog flags.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // System back pops the stack, as the top bar's back arrow does.
    BackHandler(onBack = { navController.popBackStack()
    })
    // Keyed on response, so this reruns only when the request state changes to an unequal value.
    // Every branch that finishes a request clears isLoading, so the loader never stays up
    // after a result.
    LaunchedEffect(response) {
        // The fallback gives the effect handler a non-null state. It also receives both view
        // models, the navController, the context and the isLoading and rulesAccepted holders, so
        // it can change them in response to a result.
        DetailsScreenResultEffect(
            response ?: RequestState.Idle, searchTripViewModel, coroutineScope, messageBarState, context,
            navController, isLoading, sharedViewModel, rulesAccepted
        )
    }
    // Form values are read from view model state here, so each edit recomposes this call with
    // fresh values. Each handler is built on every recomposition from the view model or local flag
    // it needs. The showConfirmDialog holder is shared by three of them, SubmitDetailsAction,
    // SubmitReserveAction and DismissDialogAction, while dialogVisible passes only its current
    // value.
    DetailsScreenContent(
        messageBarState = messageBarState,
        name = searchTripViewModel.nameState.value,
        onNameChanged = NameChangedHandler(searchTripViewModel),
        phone = searchTripViewModel.phoneState.value,
        onPhoneChanged = PhoneChangedHandler(searchTripViewModel),
        chips = searchTripViewModel.genderState.value,
        onManClick = SelectManHandler(searchTripViewModel),
        onWomanClick = SelectWomanHandler(searchTripViewModel),
        passengerCount = searchTripViewModel.passengerCount.intValue,
        onPassengerCountChange = PassengerCountHandler(searchTripViewModel),
        onConfirmClick = SubmitDetailsAction(focusManager, keyboardController, searchTripViewModel, messageBarState, rulesAccepted, showConfirmDialog),
        onBackClick = BackClickHandler(navController),
        tripResult = tripResult!!, rulesAccepted = rulesAccepted.value,
        dialogVisible = showConfirmDialog.value, onRulesChecked = RulesCheckedHandler(rulesAccepted),
        onRulesClick = OpenRulesAction(navController, sharedViewModel),
        onConfirmDialogClick = SubmitReserveAction(searchTripViewModel, showConfirmDialog),
        onDismissClick = DismissDialogAction(showConfirmDialog)
    )
    // Driven only by isLoading, which is true only while the request state is LOADING.
    Loader(visible = isLoading.value)

}


/**
 * White card with a 1dp light grey border and 10dp corners that shows a fixed title next to the
 * driver's name; DescriptionBox uses the same card style.
 */
@Composable
fun DriverNameBox(modifier: Modifier = Modifier,driverName:String) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(color = MaterialTheme.colorScheme.getLightGrey(), width = 1.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // The car icon, the fixed title and the driver's name; weights 2 and 6 split the leftover
        // width 1:3.
        Row(Modifier.padding(AsanaTheme.dimensions.cardPadding), verticalAlignment = Alignment.CenterVertically) {
            // The icon is fixed at 20dp and tinted the same near-black as both texts; the content
            // description is a fixed string for accessibility services.
            Icon(painterResource(R.drawable.car_icon), "Driver Icon", Modifier.size(20.dp), tint = MaterialTheme.colorScheme.getNearBlack())
            Spacer(Modifier.width(AsanaTheme.dimensions.iconSpacing))
            Text(
                "راننده سفر",
                Modifier.weight(2f),
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.titleSize,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            )
            // With TextAlign.End the name sits at the trailing edge of its weighted slot, and the
            // start padding keeps a long name from touching the title.
            Text(
                driverName,
                Modifier.weight(6f).padding(start = AsanaTheme.dimensions.textSpacing),
                color = MaterialTheme.colorScheme.getNearBlack(),
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Card with a titled icon row above the description body, styled like DriverNameBox.
 */
@Composable
fun DescriptionBox(modifier: Modifier = Modifier,description:String) {
    Card(
        modifier =modifier.fillMaxWidth() ,
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(color = MaterialTheme.colorScheme.getLightGrey(), width = 1.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ){
        Column(Modifier.padding(AsanaTheme.dimensions.cardPadding).fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Same 20dp size and near-black tint as the icon in DriverNameBox.
                Icon(painterResource(2131165337), "Description Icon", Modifier.size(20.dp), tint = MaterialTheme.colorScheme.getNearBlack())
                Spacer(Modifier.width(AsanaTheme.dimensions.iconSpacing))
                Text(
                    "توضیحات سفر",
                    color = MaterialTheme.colorScheme.getNearBlack(),
                    fontSize = AsanaTheme.fontSizes.titleSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily
                )
            }
            // Separates the title row from the body, and the body is indented at the start by the
            // same itemSpacing.
            Spacer(Modifier.height(AsanaTheme.dimensions.itemSpacing))
            // Only an empty description gets the fallback text; the body is at 80% opacity.
            Text(
                description.ifEmpty { "توضیحاتی وارد نشده است." },
                Modifier.padding(start = AsanaTheme.dimensions.itemSpacing),
                color = MaterialTheme.colorScheme.getNearBlack().copy(alpha = 0.8f),
                fontSize = AsanaTheme.fontSizes.body,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            )
        }
    }
}


/**
 * Heading, info note and a bordered card that holds the supervisor's name, phone, gender chips and
 * passenger count controls. All state comes in as parameters and all edits go out through the
 * callbacks, so the caller owns the values.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SupervisorBox(
    modifier: Modifier = Modifier,
    name: String,
    onNameChanged: (String) -> Unit,
    phone: String,
    onPhoneChanged: (String) -> Unit,
    chips: Chips,
    onManClick: () -> Unit,
    onWomanClick: () -> Unit,
    onPassengerCountChange: (Int) -> Unit
) {
    // Taken from the composition locals here and passed into SupervisorBoxContent, so the fields
    // inside can hide the keyboard or move focus.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bold navy section heading with start and bottom padding from the theme dimensions.
        Text(
            text = "مشخصات سرپرست",
            modifier = Modifier.padding(
                start = AsanaTheme.dimensions.paddingStart,
                bottom = AsanaTheme.dimensions.bottomPadding
            ),
            color = MaterialTheme.colorScheme.getNavyAlt(),
            fontSize = AsanaTheme.fontSizes.titleSize,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
        // Fixed note shown above the form card, using the shared InfoBox component.
        InfoBox(modifier = Modifier, infoText = "جنسیت و مشخصات دیگر مسافران مطابق با مشخصات سرپرست تعیین خواهد شد")
        // Vertical padding separates the form card from the note above and whatever follows; its
        // off-white container sets it apart from the white cards in this file.
        Card(
            modifier = Modifier
                .padding(vertical = AsanaTheme.dimensions.verticalPadding)
                .fillMaxWidth(),
            border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.getLightGrey()),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.getOffWhiteAlt())
        ) {
            // The full-width Column lets SupervisorBoxContent span the whole card.
            Column(modifier = Modifier.fillMaxWidth()) {
                SupervisorBoxContent(
                    name = name,
                    onNameChanged = onNameChanged,
                    phone = phone,
                    onPhoneChanged = onPhoneChanged,
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    chips = chips,
                    onManClick = onManClick,
                    onWomanClick = onWomanClick,
                    onPassengerCountChange = onPassengerCountChange
                )
            }
        }
    }
}
