/*
 * Carries the server's last_allow_version value as an Int, mapped through its Gson key.
 */
package com.evdetro.android.data.response.version

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class VersionResponse(
    @SerializedName("last_allow_version")
    val lastAllowVersion: Int
)
