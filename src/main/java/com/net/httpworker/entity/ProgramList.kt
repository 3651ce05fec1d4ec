/*
 * Holds one priced program entry mapped from JSON id, title and diamonds; an entry can nest
 * further entries in list.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProgramList(
    @SerializedName("id") val programId: Int,
    @SerializedName("title") val programName: String,
    @SerializedName("diamonds") val programPrice: Int,
    var second: Int,
    val type: Int = 1,
    val list: List<ProgramList>? = null
) : Serializable
