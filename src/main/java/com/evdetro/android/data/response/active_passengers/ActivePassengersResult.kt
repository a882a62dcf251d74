/*
 * Describes one active passenger entry, with integer capacity and gender values plus name and
 * phone strings, mapped to JSON keys for Gson and kotlinx serialization, and nested in the active
 * passengers reply list.
 */
package com.evdetro.android.data.response.active_passengers

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ActivePassengersResult(

    @SerializedName("capacity")
    val capacity: Int,

    @SerializedName("gender")
    val gender: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("phone")
    val phone: String
) {
    // Empty instance; the serialized form still requires every field.
    constructor() : this(0, 0, "", "")
}
