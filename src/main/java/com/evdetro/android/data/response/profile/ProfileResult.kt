package com.evdetro.android.data.response.profile

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * email is null when the user gave none.
 */
@Serializable
data class ProfileResult(
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("invite_code")
    val inviteCode: String
)
