/*
 * A callable object that accepts a TripResult and does nothing with it.
 */
package com.evdetro.android.ui.screens.details

import com.evdetro.android.data.response.trips.TripResult

object TripResultIgnoredHandler : (TripResult) -> Unit {
    override fun invoke(tripResult: TripResult) {
    }
}
