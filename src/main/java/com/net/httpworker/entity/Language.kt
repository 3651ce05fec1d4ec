package com.net.httpworker.entity

/**
 * A language messages can be translated into.
 */
data class Language(
    var code: String = "",
    var name: String = ""
)
