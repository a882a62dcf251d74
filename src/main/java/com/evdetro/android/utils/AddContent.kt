/*
 * Mutable holder for an origin and destination region plus date and time values, each null until
 * assigned.
 */
package com.evdetro.android.utils

import com.evdetro.android.data.response.city.RegionResult

data class AddContent(
    var origin: RegionResult? = null,
    var destination: RegionResult? = null,
    var date: String? = null,
    var completeDate: String? = null,
    var time: Time? = null
)
