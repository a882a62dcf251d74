/*
 * Carries private city and province strings, marked for kotlinx.serialization and mapped in Gson
 * under the same key names.
 */
package com.evdetro.android.utils

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class Region(
    @SerializedName("city") private val city: String,
    @SerializedName("province") private val province: String
)
