/*
 * Holds the reply to a trip cancellation: a required message and a result string that may be null.
 */
package com.evdetro.android.data.response.cancel_trip

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class CancelTripResponse (
    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: String?,
)
