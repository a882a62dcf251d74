/*
 * Reservation request holding travel id, contact details, gender and capacity, with Gson naming
 * the id key "travel".
 */
package com.evdetro.android.data.body.reserve

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ReserveBody (
    @SerializedName("travel")
    val travelId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("gender")
    val gender: String,

    @SerializedName("capacity")
    val capacity: Int,
        ) {
    /**
     * Accepts capacity second and forwards in primary order; the differing parameter type order
     * keeps both signatures apart.
     */
    constructor(travelId: Int, capacity: Int, name: String, phone: String, gender: String) : this(travelId, name, phone, gender, capacity)
}
