/*
 * Lays out the account screen body as one vertically scrolling column: the account box with its
 * edit buttons, the support section, the invite-code row with a copy button, the feedback section,
 * the version label and a closing line of text, separated by theme-sized spacers. Every click goes
 * to a caller lambda, except the copy button, which uses a CopyInviteCodeClick built from the
 * current invite code. Below the column, editState picks the starting value, title and keyboard of
 * one shared edit bottom sheet. Confirm and close in that sheet go straight to onValueChange and
 * onDismiss.
 */
package com.evdetro.android.ui.screens.account

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.screens.account.account_box.AccountBox
import com.evdetro.android.ui.screens.account.support.SupportSection
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.captionFontSize
import com.evdetro.android.utils.Constant
import com.evdetro.android.utils.EditBottomSheetState
import com.evdetro.android.utils.MessageBarStateClass

/**
 * Scrollable account body plus the edit bottom sheet, inside the Scaffold's padding.
 */
@Composable
internal fun AccountScreenPaddedContent(
    editState: EditBottomSheetState?,
    name: String,
    phone: String,
    email: String?,
    onValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
    isSaving: Boolean,
    onNameClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onEmailClick: () -> Unit,
    onPassengersListClicked: () -> Unit,
    onContactUsClicked: () -> Unit,
    onRulesClicked: () -> Unit,
    context: Context,
    messageBarState: MessageBarStateClass,
    inviteCode: String,
    clipboardManager: ClipboardManager,
    paddingValues: PaddingValues
) {
    // verticalScroll comes before padding in the chain, so the Scaffold padding sits inside the
    // scrolled content and scrolls away with it instead of staying fixed around the viewport.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        /**
         * AccountBox
         * Name
         * Phone
         * Email
         */
        AccountBox(
            name = name,
            phone = phone,
            email = email,
            onEditNameButtonClicked = onNameClick,
            onEditPhoneButtonClicked = onPhoneClick,
            onEditEmailButtonClicked = onEmailClick
        )

        /**
         * Support Section
         * Active passengers list
         * Contact us
         * Rules
         */

        SupportSection(
            modifier = Modifier.padding(AsanaTheme.dimensions.medium),
            onPassengersListClicked = onPassengersListClicked,
            onContactUsClicked = onContactUsClicked,
            onRulesClicked = onRulesClicked
        )

        // Gaps use the AsanaTheme dimension scale (tiny, small, medium, large) rather than raw dp
        // values, so spacing changes with the theme.
        Spacer(modifier = Modifier.height(AsanaTheme.dimensions.medium))

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The invite code is interpolated into a fixed label at 0.8 alpha of the current
            // content color; the closing line uses the same alpha, while the version label is
            // dimmer at 0.6.
            Text(
                text = "کد دعوت شما : $inviteCode",
                color = LocalContentColor.current.copy(alpha = 0.8f),
                fontSize = AsanaTheme.fontSizes.body
            )

            Spacer(modifier = Modifier.width(AsanaTheme.dimensions.small))

            // A new CopyInviteCodeClick is built on each recomposition, so a click copies the
            // inviteCode of the latest composition; the button is drawn 20 dp square.
            IconButton(
                onClick =  CopyInviteCodeClick(
                    clipboardManager = clipboardManager,
                    text = inviteCode,
                    messageBarState = messageBarState
                ),
                modifier = Modifier.size(20.dp),
                content = {
                   Icon(
                       painter = painterResource(R.drawable.iconsax_linear_copy),
                       contentDescription = "Copy",
                   )
                }
            )
        }

        Spacer(modifier = Modifier.height(AsanaTheme.dimensions.medium))

        // Feed Back part
        FeedBackMessageSection(
            context = context,
            messageBarState = messageBarState
        )

        Spacer(modifier = Modifier.height(AsanaTheme.dimensions.large))

        // The version text comes from Constant.getVersionLabel, which is why this composable needs
        // the Context passed down from the caller.
        Text(
            text = Constant.getVersionLabel(context),
            color = LocalContentColor.current.copy(alpha = 0.6f),
            fontSize = AsanaTheme.fontSizes.captionFontSize,
            fontFamily = FontFamily.Default
        )

        Spacer(modifier = Modifier.height(AsanaTheme.dimensions.tiny))

        // Literal text with a Unicode escape sequence, styled like the invite-code line.
        Text(
            text = "ساخته شده با ❤ در \uD83C\uDDEE\uD83C\uDDF7",
            color = LocalContentColor.current.copy(alpha = 0.8f),
            fontSize = AsanaTheme.fontSizes.body,
        )

        Spacer(modifier = Modifier.height(AsanaTheme.dimensions.large))
    }

    // Each of these three when expressions covers every state plus null with no else branch, so a
    // new EditBottomSheetState value stops compilation here until it gets a branch.
    val initialValueFromEditState = when (editState) {
        EditBottomSheetState.Name -> name
        EditBottomSheetState.Phone -> phone
        // Email is nullable while the sheet takes a String, so a missing email opens the sheet
        // with an empty field.
        EditBottomSheetState.Email -> email ?: ""
        // With no sheet selected, value, title and keyboard fall back to neutral values, and
        // the sheet is hidden through showSheet.
        null -> ""
    }

    val title = when (editState) {
        EditBottomSheetState.Name -> "نام و نام خانوادگی"
        EditBottomSheetState.Phone -> "تلفن همراه"
        EditBottomSheetState.Email -> "آدرس ایمیل"
        null -> ""
    }

    // Phone and Email pick matching soft keyboards; Name and the hidden-sheet case both use plain
    // text.
    val keyBoardType = when (editState) {
        EditBottomSheetState.Name -> KeyboardType.Text
        EditBottomSheetState.Phone -> KeyboardType.Phone
        EditBottomSheetState.Email -> KeyboardType.Email
        null -> KeyboardType.Text
    }

    // Emitted after the Column, not inside it, so the sheet is not part of the scrolling
    // content. It is always composed and only toggled by showSheet.
    EditContentBottomSheet(
        defaultValue = initialValueFromEditState,
        subTitleValue = title,
        showSheet = editState != null,
        onConfirmClicked = onValueChange,
        onCloseClicked = onDismiss,
        capitalization = KeyboardCapitalization.None,
        keyboardType = keyBoardType,
        isLoading = isSaving
    )
}
