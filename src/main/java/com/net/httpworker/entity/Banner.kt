package com.net.httpworker.entity

/**
 * One activity banner: image, and either a web page (is_web) or an in-app target at url.
 */
data class Banner(
    var image: String = "",
    var is_web: Boolean = false,
    var url: String = ""
)
