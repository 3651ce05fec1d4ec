package com.net.httpworker.entity

/**
 * Account transfer info (/v1/user/transfer_info): page to open and the account's login data.
 */
data class UpgradeBean(
    var link_url: String = "",
    var user_info: UserInfo? = null
) {
    /** Login ID and password of the account. */
    data class UserInfo(
        var id: String = "",
        var password: String = ""
    )
}
