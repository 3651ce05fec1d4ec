package com.net.httpworker.entity.account

/**
 * Phone binding state: whether the entry is shown, whether a phone is bound, and its number.
 */
data class BindPhoneStatus(
    var is_show_entrance: Boolean = false,
    var is_bind: Boolean = false,
    var phone_num: String = ""
)
