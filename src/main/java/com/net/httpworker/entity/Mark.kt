package com.net.httpworker.entity

/**
 * One user's comment on an anchor after a call.
 */
data class Mark(
    var nickname: String = "",
    var avatar: String = "",
    var content: String = "",
    var cost: String = "",
    var created_time: Long = 0
)
