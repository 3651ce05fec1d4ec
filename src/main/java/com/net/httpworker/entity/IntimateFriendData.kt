package com.net.httpworker.entity

/**
 * Intimate friends (/v1/user/intimate_friends_list).
 */
data class IntimateFriendData(var list: List<IntimateFriend>? = null)
