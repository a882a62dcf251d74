/*
 * Holds optional origin and destination regions and two date strings as mutable fields, plus an
 * immutable chips value that defaults to Chips.Empty.
 */
package com.evdetro.android.utils

import com.evdetro.android.data.response.city.RegionResult

data class HomeContent(
    var origin: RegionResult? = null,
    var destination: RegionResult? = null,
    var date: String? = null,
    var completeDate: String? = null,
    val chips: Chips = Chips.Empty
)
