/*
 * Nested send-code payload; Gson fills remainingTime from the snake_case JSON key remaining_time.
 */
package com.evdetro.android.data.response.send_code

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SendCodeResult(
    @SerializedName("remaining_time")
    val remainingTime: Long,
)
