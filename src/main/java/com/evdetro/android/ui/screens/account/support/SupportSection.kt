/*
 * Builds a white, rounded, elevated card that stacks three support rows, each drawn by
 * SupportSectionItem and wired to one caller-supplied callback. The card handles its own shape,
 * color and padding, and the caller decides what each tap does.
 */
package com.evdetro.android.ui.screens.account.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

/**
 * None of the three click callbacks has a default, so every caller must supply a handler for each
 * row; modifier styles only the outer card.
 */
@Composable
fun SupportSection(
    modifier: Modifier = Modifier,
    onPassengersListClicked: () -> Unit,
    onContactUsClicked: () -> Unit,
    onRulesClicked: () -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(Color.White),
        elevation = CardDefaults.cardElevation(12.dp),
    ) {

        // The rows fill the full width, so horizontal centering only affects children narrower
        // than the card's padded content area.
        Column(
            modifier = Modifier
                .padding(horizontal = AsanaTheme.dimensions.cardPadding)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            SupportSectionItem(
                onItemClicked = onPassengersListClicked,
                iconRes = R.drawable.account_history,
                title = "لیست مسافران فعال"
            )

            SupportSectionItem(
                onItemClicked = onContactUsClicked,
                iconRes = R.drawable.account_ticket,
                title = "تماس با ما"
            )

            // The last row turns its divider off so that no visible line trails the card's bottom
            // edge, although that divider still takes up its space.
            SupportSectionItem(
                onItemClicked = onRulesClicked,
                iconRes = R.drawable.account_person,
                title = "قوانین و مقررات",
                showDivider = false
            )
        }
    }
}
