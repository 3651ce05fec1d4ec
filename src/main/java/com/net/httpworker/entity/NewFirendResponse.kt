package com.net.httpworker.entity

/**
 * New-friends log (/v1/user/new_friends_list).
 */
data class NewFirendResponse(
    var list: List<NewFriendBean>? = null,
    var dialog_code: String? = null
)
