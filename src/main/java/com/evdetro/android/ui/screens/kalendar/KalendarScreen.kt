/*
 * Lets the user pick a date on a Persian calendar and hands it to the shared view model's home or
 * add content. KalendarScreen wires view model state and navigation. KalendarScreenContent keeps
 * the selection itself, shows the current month and the next two, and reports each pick through
 * onDateClicked as a Date with a 1-based month plus the PersianCalendar long date text. The done
 * button routes by searchForm, and in "add" mode it may first open a time picker. System back and
 * the top-bar icon both go through handleBackNavigation, which returns to the destination stored
 * in the view model and then resets it to SearchOrigin.
 */
package com.evdetro.android.ui.screens.kalendar

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.aminography.primecalendar.common.toPersian
import com.aminography.primecalendar.persian.PersianCalendar
import com.evdetro.android.ui.components.CommonTopAppbar
import com.evdetro.android.ui.components.TimePickerDialog
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.ui.theme.getOffWhite
import com.evdetro.android.utils.Date
import com.evdetro.android.utils.Screens
import com.evdetro.android.utils.StringResource
import com.evdetro.android.viewmodels.SharedViewModel

import kotlinx.coroutines.delay

import java.util.Calendar

/**
 * Connects the calendar content to SharedViewModel. Date picks are written into whichever content
 * object searchForm names, and the done button and time picker decide when to leave for
 * main_screen.
 */
@Composable
fun KalendarScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel
){
    // Kept across recompositions. It is true only between a done click in "add" mode with no time
    // and the dialog being confirmed or dismissed.
    val showTimePickerDialog  = remember {
        mutableStateOf(false)
    }

    // Both are the current values of the view model's state flows. The callbacks below assign
    // fields on these same objects in place rather than building new ones.
    val homeContent = sharedViewModel.homeContentState.collectAsState().value
    val addContent = sharedViewModel.addContentState.collectAsState().value

    // Sends the system back gesture through the same handleBackNavigation as the top-bar icon, so
    // both leave by the stored destination and both reset it.
    BackHandler {
        handleBackNavigation(
            navController = navController,
            model = sharedViewModel
        )
    }
    KalendarScreenContent(
        onDateClicked = { date, completeDate ->
            Log.d("Kotlin","completeDate " + completeDate)
            Log.d("Kotlin","date " + StringResource.formatDate(date))

            when(sharedViewModel.searchForm.value){
                "home" -> {
                    // searchForm selects which content object gets the date. "home" writes to
                    // homeContent and "add" writes to addContent; any other value drops the date.
                    homeContent.date = StringResource.formatDate(date)
                    homeContent.completeDate = completeDate
                }
                "add" -> {
                    addContent.date = StringResource.formatDate(date)
                    addContent.completeDate = completeDate
                }
            }
        },
        onDoneDateClicked = {
            when(sharedViewModel.searchForm.value){
                "add" -> {
                    // A time still has to be picked before leaving the screen
                    if(addContent.time == null){
                        // Navigation waits for onConfirmButtonClicked of the dialog, so main_screen is never
                        // reached from "add" while the time is still null.
                        showTimePickerDialog.value = true
                    }else{
                        // popUpTo with inclusive removes kalendar_screen itself from the back
                        // stack, so back from main_screen does not return to the calendar. Every
                        // navigation in this file uses the same pattern.
                        navController.navigate("main_screen") {
                            popUpTo("kalendar_screen") {
                                inclusive = true
                            }
                        }
                    }
                }
                "home" -> {
                    // With "home" no time is needed, so done leaves at once. Any searchForm other
                    // than "home" or "add" makes the done button do nothing.
                    navController.navigate("main_screen") {
                        popUpTo("kalendar_screen") {
                            inclusive = true
                        }
                    }
                }

            }

        },
        onBackIconClicked = {
            handleBackNavigation(
                navController = navController,
                model = sharedViewModel
            )
        }
    )

    // Confirming stores the picked time on addContent before navigating. Dismissing only hides the
    // dialog and leaves the time null, so the next done click in "add" mode opens it again.
    if(showTimePickerDialog.value) {
        TimePickerDialog(
            modifier = Modifier.padding(
                horizontal = AsanaTheme.dimensions.screenPadding
            ),
            onConfirmButtonClicked = {
                        addContent.time = it
                showTimePickerDialog.value = false

                navController.navigate("main_screen") {
                    popUpTo("kalendar_screen") {
                        inclusive = true
                    }
                }
            },
            onDismissRequest = {
                showTimePickerDialog.value = false
            }
        )
    }

}

/**
 * Holds the visible selection itself and only reports picks outward, which lets the preview run it
 * with empty callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KalendarScreenContent(onDateClicked: (Date ,String) -> Unit,
                          onDoneDateClicked: () -> Unit,
                          onBackIconClicked: () -> Unit,
                          // The day the screen opens on, today unless a caller gives another.
                          gregorianCalendar: Calendar = Calendar.getInstance()){
    // Forces right-to-left layout for everything inside, so rows and grids run from the right
    // whatever the device locale.
    CompositionLocalProvider(LocalLayoutDirection provides  LayoutDirection.Rtl) {
        // toPersian gives the year, month and day of the Gregorian instant in the Persian
        // calendar. The month here is zero-based, which the >11 and %12 arithmetic and the +1
        // before reporting below rely on.
        val persianCalendar: PersianCalendar = gregorianCalendar.toPersian()
        val scrollBehavior =
            TopAppBarDefaults.pinnedScrollBehavior()
        // remember has no keys, so these hold the first composition's values and a different
        // gregorianCalendar passed later does not move the starting month.
        var year = remember {
            mutableIntStateOf(persianCalendar.year)

        }
        var month = remember {
            mutableIntStateOf(persianCalendar.month)

        }
        var day = remember {
            mutableIntStateOf(persianCalendar.dayOfMonth)

        }
        // Keeps the month zero-based like the state above. Only the copy sent to onDateClicked
        // gets the +1.
        var selectedDate = remember {
            mutableStateOf(Date(year.intValue,month.intValue,day.intValue))

        }
        // persianCalendar is a new object on every recomposition and only selectedDate survives,
        // so its year, month and day are handed to persianCalendar.set here, before
        // persianCalendar.longDateString is read by the footer and the click handlers.
        persianCalendar.set(
            selectedDate.value.year,
            selectedDate.value.month,
            selectedDate.value.day,

            )

        // Reports the initially selected date once the screen has settled
        LaunchedEffect(key1 = Unit) {
            // key1 = Unit starts this effect once per entry into composition. If the composition
            // leaves during the 700 ms delay, the coroutine is cancelled and no report is sent.
            delay(700)
            // A day the user tapped meanwhile stays chosen.
            if (selectedDate.value != Date(year.intValue,month.intValue,day.intValue)) return@LaunchedEffect
            // Example: with state year 1403, month 0 and day 5, onDateClicked receives Date(1403,
            // 1, 5), while selectedDate keeps month 0.
            val date = Date(year.intValue,month.intValue+1,day.intValue)
            // Reads the persianCalendar captured when the effect started. That object was set from
            // selectedDate in that composition, and the check above ensures that value is still
            // the selection.
            val completeDate = persianCalendar.longDateString
            onDateClicked(date,completeDate)
            selectedDate.value= Date(year.intValue,month.intValue,day.intValue)

        }
        // The nested scroll connection passes the list's scrolling to the top bar's pinned scroll
        // behavior.
        Scaffold(
            modifier = Modifier
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .fillMaxSize(),
            topBar = {
                CommonTopAppbar(
                    title = "تاریخ حرکت"  ,
                    scrollBehavior = scrollBehavior,
                    onActionIconClicked = onBackIconClicked
                )
            },

            containerColor =  MaterialTheme.colorScheme.getOffWhite()

        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
            ) {
                // The 120.dp bottom padding adds space after the last grid so it can scroll up
                // past the footer drawn over the bottom of this Box.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = AsanaTheme.dimensions.screenPadding,
                        top = AsanaTheme.dimensions.spacing,
                        end = AsanaTheme.dimensions.screenPadding,
                        bottom = 120.dp),
                    verticalArrangement = Arrangement.spacedBy(
                        AsanaTheme.dimensions.spacing
                    )

                ) {
                    // The current month followed by the next two
                    items(3) { monthOffset ->
                        val date = selectedDate.value
                        // The new year, month and day shadow the state holders, but each
                        // initializer still reads the outer state because a local is not in scope
                        // in its own initializer. Example: with month 10, offset 1 gives the same
                        // year and month 11. Offset 2 gives 12 > 11, so year + 1 and month 12 % 12
                        // = 0.
                        val year = if ((month.intValue) + monthOffset > 11) {
                            year.intValue + 1
                        } else {
                            year.intValue
                        }
                        // Offset 0 skips the modulo. That gives the same result, since the stored
                        // month is already below 12.
                        val month = if (monthOffset == 0) {
                            month.intValue
                        } else {
                            (month.intValue + monthOffset) % 12
                        }
                        // Each grid takes the length of its own month.
                        val currMonthLength = PersianCalendar().apply { set(year, month, 1) }.monthLength
                        // Only the current month gets the real day and the today ring. The later
                        // months get day 0.
                        val day = if (monthOffset == 0) {
                            day.intValue
                        } else {
                            0
                        }
                        val isCurrentMonth = if (monthOffset == 0) {
                            true
                        } else {
                            false
                        }

                        // The click handler sets the shared persianCalendar before reading
                        // longDateString, because that object still holds the previous selection.
                        // Storing it in selectedDate then recomposes every grid with the new
                        // currentSelection and the footer with the new date text.
                        KalendarItem(
                            onDateClicked = {
                                persianCalendar.set(
                                    it.year,
                                    it.month,
                                    it.day
                                )
                                val date =Date(it.year,it.month+1,it.day)
                                val completeDate = persianCalendar.longDateString
                                onDateClicked(date,completeDate)
                                selectedDate.value= it
                            },
                            daysInMonth = currMonthLength,
                            currentSelection = date,
                            date = Date(year, month, day),
                            showToday = isCurrentMonth
                        )


                    }
                }

                // Comes after the LazyColumn in the same Box and is aligned to the bottom, so it
                // is drawn over the list rather than below it.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(Color.Transparent)
                        .wrapContentSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = AsanaTheme.dimensions.screenPadding,
                                vertical = AsanaTheme.dimensions.spacing
                            )
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "تاریخ انتخاب شده",
                            color = MaterialTheme.colorScheme.onSurface.copy(0.78f),
                            fontSize = AsanaTheme.fontSizes.titleSize,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontFamily

                        )
                        // Shows the date persianCalendar was set to in this composition, which is
                        // the current selectedDate.
                        Text(
                            text = persianCalendar.longDateString,
                            color = MaterialTheme.colorScheme.onSurface.copy(0.78f),
                            fontSize = AsanaTheme.fontSizes.body,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontFamily

                        )
                    }

                    // clip and the gradient background paint the button's face. The transparent
                    // containerColor keeps the Button's own fill from covering that gradient.
                    Button(
                        onClick = onDoneDateClicked,
                        modifier = Modifier
                            .padding(
                                start = AsanaTheme.dimensions.buttonPadding,
                                end = AsanaTheme.dimensions.buttonPadding,
                                bottom = AsanaTheme.dimensions.spacing
                            )
                            .clip(
                                RoundedCornerShape(
                                    12.dp
                                )
                            )
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.getNavy(),
                                        MaterialTheme.colorScheme.getBrightBlue()
                                    )
                                )
                            )
                            .height(52.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(
                            12.dp
                        ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent
                        )
                    ) {
                        Text(
                            text = "تایید",
                            fontFamily = fontFamily,
                            fontSize = AsanaTheme.fontSizes.titleSize,
                            fontWeight = FontWeight.ExtraBold,
                            color = Color.White
                        )
                    }

                }

            }

        }

    }
}

/**
 * Uses the default calendar, so the preview opens on the current month, and the empty callbacks
 * ignore every pick and click.
 */
@Preview
@Composable
fun KalendarScreenPreview() {
    KalendarScreenContent(
        onDateClicked = { _, _ -> },
        onDoneDateClicked = {},
        onBackIconClicked = {}
    )
}

/**
 * Leaves the calendar for the screen recorded in the view model's destination. For any value other
 * than Main or SearchDestination, the user stays on the calendar.
 */
fun handleBackNavigation(navController:NavController,model: SharedViewModel) {
    when (model.destination.value) {
        Screens.Main -> {
            navController.navigate("main_screen") {
                popUpTo("kalendar_screen") {
                    inclusive = true
                }
            }
        }

        Screens.SearchDestination -> {
            navController.navigate("search_destination_screen") {
                popUpTo("kalendar_screen") {
                    inclusive = true
                }
            }
        }

        else -> {

        }
    }
    // Runs after the when in every case, including the empty else branch, so the destination
    // stored for this visit is used at most once.
    model.setDestination(Screens.SearchOrigin)
}
