package com.net.httpworker.entity

/**
 * Products of one store endpoint; count_down is the end of a limited offer (epoch seconds), payment
 * the ways to pay.
 */
data class ProductData(
    var list: ArrayList<Product>? = null,
    var count_down: Long? = null,
    var payment: ArrayList<Payment>? = null
)
