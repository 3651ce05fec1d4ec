package com.net.httpworker.entity.account

/**
 * A country and its telephone area code, e.g. "+91".
 */
data class PhoneAreaCode(
    var country: String = "",
    var area_code: String = ""
)
