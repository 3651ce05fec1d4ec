package com.net.httpworker.entity

/**
 * A comment tag on an anchor and how often it was given.
 */
data class MarkCount(
    var content: String = "",
    var mask_total: Int = 0
)
