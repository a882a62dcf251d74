/*
 * Models one trip as received in JSON, mapping each property to a snake_case key through Gson's
 * SerializedName. Date and time stay as raw strings, isDriver is a numeric flag rather than a
 * Boolean, and only car, description, plate, phone and name may be null.
 */
package com.evdetro.android.data.response.trips

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * SerializedName keys are read only by Gson; kotlinx serialization matches the Kotlin property
 * names, such as emptyCapacity, instead. A trip built with the secondary constructor reads id 0
 * and emptyCapacity 0.
 */
@Serializable
data class TripResult(
    @SerializedName("id")
    val id: Int,
    @SerializedName("capacity")
    val capacity: Int,
    @SerializedName("empty_capacity")
    val emptyCapacity: Int,
    @SerializedName("car")
    val car: String?,
    @SerializedName("date")
    val date: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("is_driver")
    val isDriver: Int,
    @SerializedName("origin")
    val origin: String,
    @SerializedName("plate")
    val plate: String?,
    @SerializedName("price")
    val price: Int,
    @SerializedName("time")
    val time: String,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("name")
    val name: String?,
) {
    // Builds a trip without id, empty capacity, description or plate.
    constructor(
        capacity: Int,
        car: String?,
        date: String,
        destination: String,
        isDriver: Int,
        origin: String,
        price: Int,
        time: String,
        phone: String?,
        name: String?,
    ) : this(
        0,
        capacity,
        0,
        car,
        date,
        null,
        destination,
        isDriver,
        origin,
        null,
        price,
        time,
        phone,
        name,
    )
}
