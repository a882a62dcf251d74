/*
 * Holds a region lookup reply: a required message and a nullable list of region entries.
 */
package com.evdetro.android.data.response.city

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class RegionResponse (
    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: List<RegionResult>?,
)
