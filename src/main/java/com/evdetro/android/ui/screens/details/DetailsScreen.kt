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
import com.evdetro.android.ui.theme.schemeColor1
import com.evdetro.android.ui.theme.schemeColor2
import com.evdetro.android.ui.theme.schemeColor3
import com.evdetro.android.ui.theme.schemeColor4
import com.evdetro.android.ui.theme.schemeColor8
import com.evdetro.android.ui.theme.schemeColor9
import com.evdetro.android.ui.theme.schemeColor7
import com.evdetro.android.ui.theme.titleFontSize
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass
import com.evdetro.android.utils.RequestState
import com.evdetro.android.viewmodels.SearchTripViewModel
import com.evdetro.android.viewmodels.SharedViewModel

@Composable
fun DetailsScreen(
    navController: NavController,
    searchTripViewModel: SearchTripViewModel,
    model: SharedViewModel = hiltViewModel()
) {
    val response = searchTripViewModel.requestState.collectAsState().value
    val messageBarState= rememberMessageBarState()
    val tripResult = searchTripViewModel.tripResult.collectAsState().value
    val checkRules = remember { mutableStateOf(false) }
    val remauestState = remember { mutableStateOf(false) }
    val checkedbutton = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // System back always navigates to "main_screen/0" and pushes that route. The top bar's back
    // arrow pops the stack instead, so the two back paths can leave different back stacks.
    BackHandler(onBack = { navController.navigate("main_screen/0")
    })
    // Keyed on response, so this reruns only when the request state changes to an unequal value.
    // Every branch that finishes a request clears remauestState, so the loader never stays up
    // after a result.
    LaunchedEffect(response) {
        if (response is RequestState.FAILURE) {
            // The reserve information is hidden and the loader cleared before the generic message
            // is shown, so a failed request leaves the form editable for another try.
            searchTripViewModel.reserveInformationVisibilty(false)
            remauestState.value = false
            messageBarState.addError(MessageBarStateClass.UIComponentState(title = "خطای نامشخص",
                content = SnackBarContent(
                    title = "لطفا چند دقیقه دیگر مجدد تلاش کنید",
                    richTextStyle = SpanStyle(fontSize = 11.sp))))

        }
        else if (response is RequestState.SUCCESS) {

            // Built when the success state arrives. It uses the current view-model values: the
            // passenger fields come from what was typed, and each trip field is null if tripResult
            // or its data is null.
            val reserveInformation = ReserveInformation(
                passengerName = searchTripViewModel.passengerName.value, passengerPhoneNumber = searchTripViewModel.passengerPhone.value,
                carNumber = searchTripViewModel.tripResult.value?.data?.carNumber, driverPhoneNumber = searchTripViewModel.tripResult.value?.data?.driverPhoneNumber,
                driverName = searchTripViewModel.tripResult.value?.data?.driverName, driverNo = searchTripViewModel.tripResult.value?.data?.driverNo,
                carModel = searchTripViewModel.tripResult.value?.data?.carModel, carType = searchTripViewModel.tripResult.value?.data?.carType,
                destinationSource = searchTripViewModel.tripResult.value?.data?.destinationSource, destinationQuarterName = searchTripViewModel.tripResult.value?.data?.destinationQuarterName,
                flightName = searchTripViewModel.tripResult.value?.data?.flightName, flightNumber = searchTripViewModel.tripResult.value?.data?.flightNumber,
                flightPrice = searchTripViewModel.tripResult.value?.data?.flightPrice, flightTime = searchTripViewModel.tripResult.value?.data?.flightTime,
                passengerCount = searchTripViewModel.passengerCount.intValue, tariff = searchTripViewModel.tripResult.value?.data?.tariff,
                driverId = searchTripViewModel.tripResult.value?.data?.driverIdentifier, flightIdentifier = searchTripViewModel.tripResult.value?.data?.flightIdentifier)
            // The same data is stored in the shared model and also serialized into the route, so
            // the ticket screen can read it from either source.
            model.setReserveInformation(reserveInformation)
            // The loader is cleared before navigating so it is already hidden when this screen
            // returns.
            remauestState.value = false
            navController.navigate("ticket_screen/${reserveInformation.toJson()}")
        }
        else if (response is RequestState.ERROR) {
            // ERROR, unlike FAILURE, is passed to processError with the message bar. How the
            // message is worded is left to that function.
            processError(response,messageBarState)
            remauestState.value = false
        }
        else if (response is RequestState.LOADING) remauestState.value = true

    }
    DetailsScreenContent(
        messageBarState = messageBarState,
        name = searchTripViewModel.passengerName.value,
        onNameTextChanged = { searchTripViewModel.reserveName(it)},
        phone = searchTripViewModel.passengerPhone.value,
        onPhoneTextChanged = { searchTripViewModel.reservePhone(it)},
        selectedChips = searchTripViewModel.selectedChips.value,
        onManChipsClicked = {searchTripViewModel.reserveGender(BtnType.Man)},
        onWomanChipsClicked = {searchTripViewModel.reserveGender(BtnType.Woman)},
        passengerCount = searchTripViewModel.passengerCount.intValue,
        capacityValueChanged = {searchTripViewModel.reserveCapacity(it)},
        onReserveClicked = { if(searchTripViewModel.validation()) checkedbutton.value=true },
        onBackPressed = {navController.popBackStack()},
        trip = tripResult!!, rulesAccepted = checkRules.value,
        enabled = checkedbutton.value, onCheckRulesChanged = {checkedbutton.value=it},
        onReadRulesClicked = {navController.navigate("rules_screen")},
        onFinalConfirmDialogButtonClicked = { searchTripViewModel.sendRequest() },
        onDismissRequestDialogClicked = {
            checkedbutton.value=false
            checkRules.value=false
        }
    )
    // Driven only by remauestState, which is true only while the request state is LOADING.
    Loader(visible = remauestState.value)

}


@Composable
fun DriverNameBox(modifier: Modifier = Modifier,driverName:String) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(color = MaterialTheme.colorScheme.schemeColor1, width = 1.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // Each inner Row has weight 1f, so the label and the driver name each get half of the
        // width left after 12.dp of padding.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        ){
            Row(modifier=Modifier.fillMaxHeight().weight(1f),
                horizontalArrangement = Arrangement.Start){
                Text(
                    textAlign = TextAlign.End, text = "اطلاعات راننده",
                    fontFamily = fontFamily, color = MaterialTheme.colorScheme.schemeColor1,
                    fontWeight = FontWeight.ExtraBold, fontSize = AsanaTheme.fontSizes.titleFontSize, )
            }
            Row(modifier=Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start){
                Text(textAlign = TextAlign.End,
                    text = driverName,
                    fontFamily = fontFamily, color = MaterialTheme.colorScheme.schemeColor9,
                    fontWeight = FontWeight.ExtraBold, fontSize = 15.sp, )
            }
        }

    }
}

@Composable
fun DescriptionBox(modifier: Modifier = Modifier,description:String) {
    Card(
        modifier =modifier.fillMaxWidth() ,
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(color = MaterialTheme.colorScheme.schemeColor1, width = 1.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            ){
                Row(modifier=Modifier
                    .fillMaxHeight()
                    .weight(1f),
                    horizontalArrangement = Arrangement.Start){
                    Text(
                        textAlign = TextAlign.End, text = "در صورتی که در مبدا یا مقصد سفر خود نیاز به برنامه ریزی برای حمل دارایی قابل توجه یا بار سنگین دارید؛ لازم است در توضیحات اعلام نمایید.",
                        fontFamily = fontFamily, color = MaterialTheme.colorScheme.schemeColor1,
                        fontWeight = FontWeight.ExtraBold, fontSize = 15.sp, )
                }
            }
            Row(modifier = Modifier
                .fillMaxSize(),
            ){
                // Up to 25 lines of the description are shown.
                PlaneCard(description ,maxLine = 25)
            }
        }
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailsScreenContent(
    messageBarState: MessageBarStateClass,
    name: String,
    onNameTextChanged: (String) -> Unit,
    phone: String,
    onPhoneTextChanged: (String) -> Unit,
    selectedChips: Chips,
    onManChipsClicked: () -> Unit,
    onWomanChipsClicked: () -> Unit,
    passengerCount: Int,
    capacityValueChanged: (String) -> Unit,
    onReserveClicked: () -> Unit,
    onBackPressed: () -> Unit,
    trip: TripResult,
    rulesAccepted:Boolean,
    enabled : Boolean,
    onCheckRulesChanged: (Boolean) -> Unit,
    onReadRulesClicked: () -> Unit,
    onFinalConfirmDialogButtonClicked: () -> Unit,
    onDismissRequestDialogClicked: () -> Unit
) {

    Scaffold (
        modifier= Modifier
            .systemBarsPadding()
            .fillMaxSize(), containerColor= MaterialTheme.colorScheme.schemeColor8,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content ={
            ContentWithMessageBar(innerPadding = it, messageBarState = messageBarState) {
                Column {

                    // Weights 0.2 and 1.5 split the height left after padding. The top bar gets
                    // 0.2/1.7, about 12%, and the form gets about 88%. The weight gives the
                    // scrolling column a bounded height to scroll within.
                    DetailsTopBar(modifier = Modifier.weight(0.2f).padding(top = 12.dp),
                        text = "توضیحات سفر",
                        onBackPressed= onBackPressed)

                    Column(modifier = Modifier
                        .fillMaxSize()
                        .weight(1.5f)
                        .verticalScroll(rememberScrollState())
                        .padding(start = 16.dp, end = 16.dp)) {

                        DriverNameBox(driverName = trip.data.driverName)
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            DetailsItem(text = trip.data.flightName,
                                content = "نام پرواز")
                            DetailsItem(text = trip.data.flightNumber,
                                content = "شماره پرواز")
                        }

                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            DetailsItem( text = trip.data.flightTime,
                                content = "زمان حرکت")

                            DetailsItem( text = trip.data.flightPrice,
                                content = "هزینه هر نفر")

                        }
                        SupervisorBox(
                            name = name,
                            onNameTextChanged = onNameTextChanged,
                            phone = phone,
                            onPhoneTextChanged = onPhoneTextChanged,
                            selectedChips = selectedChips,
                            onManChipsClicked = onManChipsClicked,
                            onWomanChipsClicked = onWomanChipsClicked,
                            capacityValueChanged = capacityValueChanged
                        )
                        // The description text is read from HelperClass, not from the trip.
                        DescriptionBox(description = HelperClass.description)
                        // Clicking this only runs validation, through onReserveClicked. The
                        // purchase itself is confirmed in the dialog below.
                        OutlinedButtonIcon(
                            text = "خوانده و قبول کردم",
                            icon = null,
                            modifier = Modifier,
                            bgColor = MaterialTheme.colorScheme.schemeColor7,
                            textColor = MaterialTheme.colorScheme.schemeColor1,
                            textSize = 15.sp,
                            onClick = onReserveClicked,
                            borderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.schemeColor1)
                        )

                    }
                }


                // Declared after the column but inside the message bar content. It is visible only
                // while enabled (checkedbutton) is true. Its checkbox reflects rulesAccepted, and
                // its changes go to onCheckRulesChanged.
                ConfirmationDialog(
                    dialogText = "خرید بلیط ",
                    textButton = "موافقم",
                    showDialog = enabled,
                    checkBoxValue = rulesAccepted,
                    onCheckBoxChanged = onCheckRulesChanged,
                    onReadRulesClicked = onReadRulesClicked,
                    onFinalConfirmDialogButtonClicked = onFinalConfirmDialogButtonClicked,
                    onDismissRequestDialogClicked = onDismissRequestDialogClicked
                )
            }
        })

}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SupervisorBox(
    modifier: Modifier = Modifier,
    name: String,
    onNameTextChanged: (String) -> Unit,
    phone: String,
    onPhoneTextChanged: (String) -> Unit,
    selectedChips: Chips,
    onManChipsClicked: () -> Unit,
    onWomanChipsClicked: () -> Unit,
    capacityValueChanged: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "مشخصات سرپرست",
            modifier = Modifier.padding(
                start = AsanaTheme.dimensions.paddingStart,
                bottom = AsanaTheme.dimensions.bottomPadding
            ),
            color = MaterialTheme.colorScheme.schemeColor2,
            fontSize = AsanaTheme.fontSizes.titleSize,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
        // Gender and other passenger details follow the supervisor's, per this notice. Only the
        // supervisor's fields are collected here.
        InfoBox(modifier = Modifier, text = "جنسیت و مشخصات دیگر مسافران مطابق با مشخصات سرپرست تعیین خواهد شد")
        Card(
            modifier = Modifier
                .padding(vertical = AsanaTheme.dimensions.verticalPadding)
                .fillMaxWidth(),
            border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.schemeColor1),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.schemeColor3)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Local to this composable. It starts empty, so neither capacity chip shows as
                // selected on first display, whatever capacity the view model already holds. The
                // value survives recomposition but is lost when this box leaves composition.
                var capacity by remember { mutableStateOf("") }
                Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)) {
                    AsanaOutLineTextFieldWithLabelAndIcon(
                        labelText = "نام سرپرست",
                        inputTextValue = name,
                        hintText = "علی حسینی",
                        onValueChange = onNameTextChanged,
                        keyboard = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        modifier = Modifier.fillMaxSize(),
                        keyboardController = keyboardController,
                        focusManager = focusManager
                    )
                }
                Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)) {
                    AsanaOutLineTextFieldWithLabelAndIcon(
                        labelText = "شماره تماس سرپرست",
                        inputTextValue = phone,
                        hintText = "09121234567",
                        onValueChange = onPhoneTextChanged,
                        keyboard = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        modifier = Modifier.fillMaxSize(),
                        keyboardController = keyboardController,
                        focusManager = focusManager
                    )
                }
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
                    horizontalArrangement = Arrangement.End,
                ){
                    Text(
                        text = "جنسیت",
                        color = MaterialTheme.colorScheme.schemeColor4, fontFamily = fontFamily,
                        fontSize = AsanaTheme.fontSizes.body,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.SemiBold, modifier = Modifier.fillMaxWidth().padding(end=12.dp)
                    )
                }
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 0.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    FlowRow{
                        // Selection comes from the selectedChips value held by the view model. The
                        // click callbacks pass BtnType values, not Chips, so the mapping between
                        // the two types happens there.
                        Chips(text = "آقا", isSelected = selectedChips==Chips.MAN, onClick =onManChipsClicked)
                        Chips(text = "خانم", isSelected = selectedChips==Chips.WOMEN, onClick = onWomanChipsClicked)
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 24.dp),

                    ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            text = "ظرفیت هر گروه",
                            color = MaterialTheme.colorScheme.schemeColor4, fontFamily = fontFamily,
                            fontSize = AsanaTheme.fontSizes.body,
                            textAlign = TextAlign.Start,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    FlowRow(){
                        // The label "4+" maps to the value "4", and ">5" maps to "5". The view
                        // model receives only these two strings.
                        Chips(text = "4+", isSelected = capacity == "4", onClick ={
                            capacity = "4"
                            capacityValueChanged("4")
                        })
                        // Both the local selection and the view model are updated. If only one of
                        // them changed, the highlighted chip would disagree with the stored
                        // capacity.
                        Chips(text = ">5", isSelected = capacity == "5", onClick = {
                            capacity = "5"
                            capacityValueChanged("5")
                        })
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 48.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        modifier = Modifier.padding(start = 0.dp),
                        painter=painterResource(id = R.drawable.group),
                        contentDescription =null
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = AsanaTheme.dimensions.paddingStart,
                                end = AsanaTheme.dimensions.bottomPadding
                            ),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            text = "در این صورت هزینه مازاد به مسافران تعلق خواهد گرفت",
                            color = MaterialTheme.colorScheme.schemeColor4,
                            fontFamily = fontFamily,
                            fontSize = AsanaTheme.fontSizes.body,
                            textAlign = TextAlign.Start,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}
