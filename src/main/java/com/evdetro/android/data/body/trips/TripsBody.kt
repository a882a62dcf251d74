/*
 * Trip search request with integer origin and destination ids and a date string; Gson sends
 * isDriver under "show_drivers".
 */
package com.evdetro.android.data.body.trips

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class TripsBody (

    @SerializedName("origin")
    val origin: Int,

    @SerializedName("destination")
    val destination: Int,

    @SerializedName("date")
    val date: String,

    @SerializedName("show_drivers")
    val isDriver: Boolean,
)
