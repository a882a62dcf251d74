/*
 * Carries a profile edit with a name and an email, either of which may be null.
 */
package com.evdetro.android.data.body.profile

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EditProfileBody(
    @SerializedName("name")
    val name: String?,
    @SerializedName("email")
    val email: String?
)
