/*
 * Carries the values for adding a trip as a request body. Gson writes the keys given in
 * @SerializedName, while kotlinx.serialization uses the property names instead.
 */
package com.evdetro.android.data.body.add_trip

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Plate, car and price are nullable, and by default Gson leaves null fields out of the JSON it
 * writes.
 */
@Serializable
data class AddTripBody(
    @SerializedName("origin")
    val origin: Int,
    @SerializedName("destination")
    val destination: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("capacity")
    val passengerCapacity: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("is_driver")
    val isDriver: Boolean,
    @SerializedName("plate")
    val carPlate: String?,
    @SerializedName("car")
    val carModel: String?,
    @SerializedName("price")
    val tripPrice: String?
)
