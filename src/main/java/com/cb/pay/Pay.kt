package com.cb.pay

/**
 * One payment to launch. appPayType: 1 Google Play (action = SKU), 2 Paytm app (payUrl),
 * 3 payment SDK (payUrl), 4 web page (callbackUrl).
 */
class Pay {
    var appPayType: Int = 0
    var action: String? = null
    var orderNo: String? = null
    var callbackUrl: String? = null
    var payUrl: String? = null
    var location: String? = null
}
