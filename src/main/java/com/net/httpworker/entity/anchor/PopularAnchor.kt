package com.net.httpworker.entity.anchor

/**
 * A popular anchor of the Discover tab.
 */
data class PopularAnchor(
    var anchor_id: Int = 0,
    var name: String = "",
    var avatar: String = "",
    var online: Int = 0,
    var country: String = "",
    var country_icon: String = "",
    var distance: String = "",
    var level: Int = 0
)
