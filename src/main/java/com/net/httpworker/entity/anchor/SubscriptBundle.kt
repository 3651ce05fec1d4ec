package com.net.httpworker.entity.anchor

/**
 * One subscription offer of an anchor: title, price in coins and discount label.
 */
data class SubscriptBundle(
    var bundle_id: Int = 0,
    var title: String = "",
    var price: Int = 0,
    var discount: String = ""
)
