/*
 * Reservation reply read from JSON with the same shape: a required message and a nullable result
 * string.
 */
package com.evdetro.android.data.response.reserve

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ReserveResponse (
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: String?
)
