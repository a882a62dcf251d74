/*
 * Fixed set of bottom navigation entries, each pairing a drawable resource id with a Persian
 * title; being sealed, a when over them can be exhaustive.
 */
package com.evdetro.android.utils

import com.evdetro.android.R

sealed class BottomNavigationItems(
    val iconRes: Int,
    val title: String,
) {
    object Home : BottomNavigationItems(R.drawable.icon_home_solid, "خانه")
    object AddTrip : BottomNavigationItems(R.drawable.icon_car,"افزودن سفر")
    object Account : BottomNavigationItems(R.drawable.icon_account,"حساب کاربری")
}
