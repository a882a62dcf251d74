package com.evdetro.android.ui.screens.main

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evdetro.android.ui.theme.AsanaTheme
import com.evdetro.android.ui.theme.fontFamily
import com.evdetro.android.ui.theme.lightBlue
import com.evdetro.android.ui.theme.getNavy
import com.evdetro.android.utils.BottomNavigationItems

/**
 * This bar holds no state: it highlights the item equal to selectedTab and only reports taps
 * through onTabSelected, so the caller must update selectedTab for the highlight to move.
 */
@Composable
fun MainBottomNavigation(
    modifier: Modifier = Modifier,
    selectedTab: BottomNavigationItems,
    onTabSelected: (item: BottomNavigationItems) -> Unit
) {
    // This list order is the on-screen order, start to end. If selectedTab is not in it, no item
    // shows as selected.
    val navigationItems = listOf(
        BottomNavigationItems.Home,
        BottomNavigationItems.AddTrip,
        BottomNavigationItems.Account
    )

    NavigationBar(
        modifier = modifier,
        containerColor = Color.White,
        tonalElevation = 16.dp
    ) {
        navigationItems.forEach {
            // Selected icon and text both use navy at 0.9 alpha. Unselected icon and text
            // share one colour at 0.38 alpha.
            val selectedLabelColor = MaterialTheme.colorScheme.getNavy().copy(alpha = .9f)
            val selectedIconTint = MaterialTheme.colorScheme.getNavy().copy(alpha = .9f)
            val unselectedTint = Color.Black.copy(alpha = 0.38f)
            // The same equality test picks the selected state and the label's font weight, so
            // these two always change together.
            NavigationBarItem(
                selected = selectedTab == it,
                onClick = {
                    onTabSelected(it)
                },
                icon = {
                    Icon(
                        painterResource(id = it.iconRes),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null
                    )
                },
                label = {
                    Text(
                        it.title,
                        fontSize = AsanaTheme.fontSizes.navigationLabel,
                        fontWeight = if (selectedTab == it) FontWeight.Medium else FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                },
                alwaysShowLabel = true,
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = selectedIconTint,
                    selectedTextColor = selectedLabelColor,
                    indicatorColor = lightBlue,
                    unselectedIconColor = unselectedTint,
                    unselectedTextColor = unselectedTint,
                )
            )
        }
    }
}
