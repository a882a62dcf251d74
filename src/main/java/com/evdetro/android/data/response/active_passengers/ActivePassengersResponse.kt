/*
 * Models a server reply holding a message and a nullable list of active passengers, mapped for
 * Gson and kotlinx serialization.
 */
package com.evdetro.android.data.response.active_passengers

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ActivePassengersResponse(

    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: List<ActivePassengersResult>?
)
