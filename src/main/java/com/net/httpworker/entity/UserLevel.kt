package com.net.httpworker.entity

/**
 * Level part of /v1/user/info (user_levels_info): current level, experience and the next threshold.
 */
data class UserLevel(
    var user_levels: Int = 0,
    var empirical_value: Float = 0f,
    var empirical_cur: String = ""
)
