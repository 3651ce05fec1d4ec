package com.net.httpworker.entity

/**
 * A created order (/v1/payment/pay): its number, the channel's order string, for web checkouts the
 * page to pay on, and the product bought (its google field is the Play product id).
 */
data class PayOrderData(
    var order_no: String = "",
    var order_string: String = "",
    var pay_url: String = "",
    var product: Product = Product()
)
