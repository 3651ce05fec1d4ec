/*
 * Holds one broadcast message: avatar images, text, type and a broadcast flag. It is Serializable,
 * so it can be passed through Java serialization.
 */
package com.net.httpworker.entity

import java.io.Serializable

data class BroadcastInfo(
    val anchor_avatar: String,
    val gift_avatar: String,
    val is_broadcast: Boolean,
    val user_avatar: String,
    val msg: String,
    val type  : String
) :Serializable
