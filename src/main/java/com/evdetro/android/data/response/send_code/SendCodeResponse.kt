/*
 * Send-code reply read from JSON, whose nullable result holds a nested SendCodeResult object
 * instead of a string.
 */
package com.evdetro.android.data.response.send_code

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SendCodeResponse (
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: SendCodeResult?
)
