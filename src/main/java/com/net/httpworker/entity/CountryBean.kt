package com.net.httpworker.entity

/**
 * A language/country the home feed can be filtered by (/v1/index/languages): code, name, flag icon.
 */
data class CountryBean(
    var code: String = "",
    var name: String = "",
    var icon: String = ""
)
