package com.net.httpworker.entity

/**
 * A home feed label (tab); sub holds its child labels.
 */
data class HomeLabel(
    var id: Int = 0,
    var code: String = "",
    var name: String = "",
    var sub: List<HomeLabel>? = null
)
