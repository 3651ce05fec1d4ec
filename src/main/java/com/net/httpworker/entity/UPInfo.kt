package com.net.httpworker.entity

/**
 * App update info (/v1/index/up).
 */
data class UPInfo(
    var is_update: Boolean = false,
    var link_url: String = ""
)
