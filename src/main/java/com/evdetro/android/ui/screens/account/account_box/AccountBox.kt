/*
 * Shows a full-width white card that lists three account fields (name, phone and email), each
 * drawn as an AccountBoxItem with its own caption, icon and edit callback. The caller supplies the
 * values and all three click handlers. The composable keeps no state of its own and only passes
 * each handler to its row, so what an edit does is decided entirely by the caller.
 */
package com.evdetro.android.ui.screens.account.account_box

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evdetro.android.R
import com.evdetro.android.ui.theme.AsanaTheme

@Composable
fun AccountBox(
    name: String,
    phone: String,
    email: String?,
    onEditNameButtonClicked: () -> Unit,
    onEditPhoneButtonClicked: () -> Unit,
    onEditEmailButtonClicked: () -> Unit
) {
    // The container color is fixed to white and does not follow the color scheme, while the 12.dp
    // elevation gives the card a strong shadow that sets it apart from the content behind it.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Both paddings use horizontalSpacing, so the vertical inset equals the horizontal
            // one, and Arrangement.spacedBy puts the theme's spacing between the three rows.
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        horizontal = AsanaTheme.dimensions.horizontalSpacing,
                        vertical = AsanaTheme.dimensions.horizontalSpacing
                    )
                    .wrapContentSize(),
                verticalArrangement = Arrangement.spacedBy(AsanaTheme.dimensions.spacing),
                horizontalAlignment = Alignment.Start,
            ) {
                AccountBoxItem(
                    subTitle = "نام و نام خانوادگی",
                    title = name,
                    iconRes = R.drawable.ic_profile,
                    onEditButtonClicked = onEditNameButtonClicked
                )
                // A phone handler is still passed, but showEditButton = false means no pencil is
                // drawn, so onEditPhoneButtonClicked cannot be triggered from this card.
                AccountBoxItem(
                    subTitle = "شماره موبایل",
                    title = phone,
                    iconRes = R.drawable.ic_mobile,
                    onEditButtonClicked = onEditPhoneButtonClicked,
                    showEditButton = false
                )
                // A null email is replaced by a fixed placeholder text rather than an empty row,
                // and the edit button stays visible so an email can still be added.
                AccountBoxItem(
                    subTitle = "آدرس ایمیل",
                    title = email ?: "ایمیل وارد نشده است",
                    iconRes = R.drawable.ic_email,
                    onEditButtonClicked = onEditEmailButtonClicked
                )
            }
        }
    }
}
