package com.net.httpworker.entity.profile

/**
 * The account's login ID and password (/v1/user/pwd).
 */
data class PwdData(
    var id: String = "",
    var pwd: String = ""
)
