/*
 * Request body for registration with name, inviter code and email, which Gson sends under the
 * snake_case keys shown.
 */
package com.evdetro.android.data.body.register

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterBody(
    @SerializedName("name")
    val name: String,

    @SerializedName("inviter_code")
    val inviterCode: String,

    @SerializedName("email")
    val email: String,
)
