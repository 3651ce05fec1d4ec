package com.net.httpworker.entity.anchor

/**
 * An anchor with her private media (meta).
 */
data class PrivateMediaAnchor(
    var anchor_id: Int = 0,
    var nickname: String = "",
    var avatar: String = "",
    var user_avatar: String = "",
    var online: Int = 0,
    var country_icon: String = "",
    var call_price: Int = 0,
    var meta: List<PrivateMedia>? = null
)
