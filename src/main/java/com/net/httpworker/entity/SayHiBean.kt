package com.net.httpworker.entity

/**
 * An anchor proposed for a greeting; resource_type "pic" or a video URL in resource.
 */
data class SayHiBean(
    var id: Int = 0,
    var nickname: String = "",
    var avatar: String = "",
    var online: Int = 0,
    var resource_type: String? = null,
    var resource: String? = null
)
