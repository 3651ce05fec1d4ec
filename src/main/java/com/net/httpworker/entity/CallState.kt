/*
 * Gives a numeric call state for the channel, which is read from the JSON key project.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

data class CallState(
    @SerializedName("project") val channel: String,
    val state: Int
)
