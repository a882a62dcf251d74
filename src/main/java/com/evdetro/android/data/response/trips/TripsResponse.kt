/*
 * Wraps a trip list reply: a message plus a result list that may be null, so callers must tell a
 * missing list from an empty one.
 */
package com.evdetro.android.data.response.trips

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class TripsResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: List<TripResult>?,
)
