package com.net.httpworker.entity

/**
 * A fresh token for the signed-in user (/v1/user/token).
 */
data class UserToken(
    var token: String = "",
    var user_id: String = ""
)
