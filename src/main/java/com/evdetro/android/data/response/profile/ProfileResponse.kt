package com.evdetro.android.data.response.profile

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The answer of both getProfile and editProfile; result is null unless message is SUCCESS.
 */
@Serializable
data class ProfileResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: ProfileResult?
)
