/*
 * Holds a verify-code reply: the server's message plus a nullable result that carries the token.
 */
package com.evdetro.android.data.response.verify_code

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyCodeResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: VerifyCodeResult?,
)
