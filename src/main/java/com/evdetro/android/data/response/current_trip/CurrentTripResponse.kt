package com.evdetro.android.data.response.current_trip

import com.evdetro.android.data.response.trips.TripResult
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The user's current trip; result is null when there is none.
 */
@Serializable
data class CurrentTripResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: TripResult?
)
