/*
 * Describes one region entry by id, city and province, with Gson names and kotlinx serialization.
 */
package com.evdetro.android.data.response.city

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class RegionResult (
    @SerializedName("id")
    val id : Int,
    @SerializedName("city")
    val city  : String,
    @SerializedName("province")
    val province: String
)
{
    /**
     * Builds an entry without a known id by setting id to 0.
     */
    constructor(
        city: String,
        province: String
    ) : this(
        id = 0,
        province = province,
        city = city
    )
}
