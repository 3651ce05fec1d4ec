/*
 * Holds call setup fields read from JSON. Gson's SerializedName maps each server key to a clearer
 * property name, for example ago_id to agoraId and project to channel. The class is open, so
 * subclasses inherit these mappings.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

open class CallBaseInfo {
    @SerializedName("ago_id")
    var agoraId: String? = null
    @SerializedName("project")
    var channel: String? = null
    @SerializedName("rtc")
    var token: String? = null
    @SerializedName("remote_id")
    var callee: String? = null
    /**
     * When the JSON omits the free-call keys, these fields keep their initial values of false and
     * 0.
     */
    @SerializedName("free_call")
    var freeCall: Boolean = false
    @SerializedName("free_call_second")
    var freeCallSecond: Int = 0
    override fun toString(): String {
        return "Temp(agoraId=$agoraId, channel=$channel, token=$token, callee=$callee, freeCall=$freeCall, freeCallSecond=$freeCallSecond)"
    }
}
