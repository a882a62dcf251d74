/*
 * Registration reply read from JSON: a required message plus a result string that may be null.
 */
package com.evdetro.android.data.response.register

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse (
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: String?
)
