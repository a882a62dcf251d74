/*
 * Models the reply to adding a trip: a required message and a nullable string result.
 */
package com.evdetro.android.data.response.add_trip

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AddTripResponse(

    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: String?
)
