/*
 * Wraps the token string found in the result of a verify-code reply.
 */
package com.evdetro.android.data.response.verify_code

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyCodeResult(
    @SerializedName("token")
    val token: String,
)
