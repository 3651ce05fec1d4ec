package com.net.httpworker.entity

/**
 * Union (invite programme) wallet of a manager: balance, invite code, commission shares, the share
 * text (share_title is HTML) and the active/today/total invitee counts.
 */
data class UnionWalletBean(
    var balance: String = "",
    var code: String = "",
    var friend_spend_prop: String = "",
    var friend_income_prop: String = "",
    var link_content: String = "",
    var share_title: String = "",
    var active: Int = 0,
    var today: Int = 0,
    var total: Int = 0
)
