/*
 * Lays out a screen for one TripResult: a gradient header holding the app bar and the trip's
 * ticket, then the trip description and driver name, the passenger form, the rules checkbox and a
 * confirm button, all in one vertically scrolling column wrapped by ContentWithMessageBar. Values
 * flow in only through parameters, and user actions go straight out through callbacks. The caller
 * therefore owns the name, phone, chip, passenger count, rules and dialog flags and must pass new
 * values back in to change what is shown. ConfirmDialog is drawn beside the scrolling content, not
 * inside it, and its summary text is built from the same name, phone, chips.label and
 * passengerCount.
 */
package com.evdetro.android.ui.screens.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evdetro.android.data.response.trips.TripResult
import com.evdetro.android.ui.components.CommonTopAppbar
import com.evdetro.android.ui.components.ContentWithMessageBar
import com.evdetro.android.ui.components.RulesBox
import com.evdetro.android.ui.components.dialogs.ConfirmDialog
import com.evdetro.android.ui.screens.result.ticketItem.DriverTicketItem
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.getBrightBlue
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.utils.Chips
import com.evdetro.android.utils.MessageBarStateClass

/**
 * Stateless screen: every value and callback is hoisted to the caller, so the screen keeps no
 * state of its own. The confirmation dialog gets `dialogVisible` and the summary values exactly as they
 * are passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DetailsScreenContent(
    messageBarState: MessageBarStateClass,
    name: String,
    onNameChanged: (String) -> Unit,
    phone: String,
    onPhoneChanged: (String) -> Unit,
    chips: Chips,
    onManClick: () -> Unit,
    onWomanClick: () -> Unit,
    passengerCount: Int,
    onPassengerCountChange: (Int) -> Unit,
    onConfirmClick: () -> Unit,
    onBackClick: () -> Unit,
    tripResult: TripResult,
    dialogVisible: Boolean,
    rulesAccepted: Boolean,
    onRulesChecked: (Boolean) -> Unit,
    onRulesClick: () -> Unit,
    onDismissClick: () -> Unit,
    onConfirmDialogClick: () -> Unit
) {
    // The Scaffold has no top or bottom bar, and its content padding is handed to the inner
    // column. The dialog is declared after ContentWithMessageBar in the same lambda, so it stays
    // outside the scroll and doesn't move with the content.
    Scaffold { paddingValues ->
        ContentWithMessageBar(
            messageBarState = messageBarState
        ) {
            // Modifier order matters here. navigationBarsPadding sits outside verticalScroll, so
            // the scroll viewport ends above the navigation bar. paddingValues is applied inside
            // the scroll, so that padding scrolls along with the content instead of staying fixed.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(paddingValues)
                    .fillMaxSize()
            ) {
                // The header's gradient sits behind both the app bar and the ticket. The column
                // wraps its children inside the scroll; the app bar can't be measured for an
                // intrinsic height.
                Column(
                    modifier = Modifier
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    MaterialTheme.colorScheme.getNavy(),
                                    MaterialTheme.colorScheme.getBrightBlue()
                                ),
                            )
                        )
                        .fillMaxWidth()
                ) {
                    // The back arrow calls `onBackClick`.
                    CommonTopAppbar(
                        title = "جزئیات سفر",
                        onActionIconClicked = onBackClick
                    )

                    // The ticket gets the whole TripResult, so the header shows whatever the
                    // caller passes in tripResult. Clicks on it go to TripResultIgnoredHandler,
                    // not to any of this screen's callbacks.
                    DriverTicketItem(
                        modifier = Modifier.padding(AsanaTheme.dimensions.padding),
                        onItemClicked = TripResultIgnoredHandler,
                        trip = tripResult,
                    )
                }
                // A null description shows as empty text, and so does a null driver name below.
                DescriptionBox(
                    modifier = Modifier
                        .padding(horizontal = AsanaTheme.dimensions.padding)
                        .padding(top = AsanaTheme.dimensions.padding),
                    description = tripResult.description ?: ""
                )
                // tripResult.name is the driver's name from the trip. It has nothing to do with
                // the screen's own name parameter, which is the passenger's name typed into
                // SupervisorBox.
                DriverNameBox(
                    modifier = Modifier.padding(AsanaTheme.dimensions.padding),
                    driverName = tripResult.name ?: ""
                )

                // SupervisorBox gets onPassengerCountChange but not passengerCount, so the count
                // it displays is not taken from this screen's parameter. The gender choice reaches
                // it as the chips value, and changes to it come back only through onManClick and
                // onWomanClick.
                SupervisorBox(
                    modifier = Modifier.padding(horizontal = AsanaTheme.dimensions.padding),
                    name = name,
                    onNameChanged = onNameChanged,
                    phone = phone,
                    onPhoneChanged = onPhoneChanged,
                    chips = chips,
                    onManClick = onManClick,
                    onWomanClick = onWomanClick,
                    onPassengerCountChange = onPassengerCountChange
                )

                // The checked state is hoisted. `onReadRulesClicked` is a separate callback from
                // `onCheckChanged`.
                RulesBox(
                    modifier = Modifier.padding(horizontal = AsanaTheme.dimensions.padding),
                    checked = rulesAccepted,
                    onCheckChanged = onRulesChecked,
                    onReadRulesClicked =  onRulesClick,
                    readRulesText = "مطالعه قوانین و مقررات رزرو سفر"
                )

                // The gradient is drawn by the modifier, not by the button's container. clip uses
                // the same 12.dp shape as the button, and it comes before background, so the
                // gradient's corners match. The container colour is transparent so the gradient
                // shows through. enabled is fixed to true and ignores rulesAccepted, so any gating
                // on the rules rests with onConfirmClick's caller.
                Button(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .padding(horizontal = AsanaTheme.dimensions.padding)
                        .padding(
                            top = AsanaTheme.dimensions.small,
                            bottom = AsanaTheme.dimensions.padding
                        )
                        .clip(
                            RoundedCornerShape(12.dp)
                        )
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    MaterialTheme.colorScheme.getNavy(),
                                    MaterialTheme.colorScheme.getBrightBlue()
                                ),
                            )
                        )
                        .height(52.dp)
                        .fillMaxWidth(),
                    onClick = onConfirmClick,
                    shape = RoundedCornerShape(12.dp),
                    enabled = true,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                    )
                ) {
                    // Only containerColor is overridden above, so this label keeps the default
                    // content colour from ButtonDefaults.buttonColors.
                    Text(
                        text = "تایید رزرو"
                    )

                }
            }
        }

        // Final confirmation dialog summarising the passenger's details
        ConfirmDialog(
            Modifier.padding(horizontal = AsanaTheme.dimensions.large),
            dialogVisible,
            "تایید نهایی",
            "تایید و رزرو نهایی انجام شود؟\nآیا از صحت اطلاعات خود اطمینان دارید؟ ",
            "نام و نام خانوادگی : ${name}\nشماره موبایل : ${phone}\nجنسیت : ${chips.label}\nتعداد مسافر : ${passengerCount}",
            "تایید و رزرو نهایی",
            "خیر",
            onDismissClick,
            onConfirmDialogClick
        )
    }
}
