package com.net.httpworker.entity

/**
 * Where the user is (UserBean.location): city and country name.
 */
data class LocationBean(
    var city: String = "",
    var country_name: String = ""
)
