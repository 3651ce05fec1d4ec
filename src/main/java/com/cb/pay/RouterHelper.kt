package com.cb.pay

/**
 * Last response code of the Play Billing connection (0 = connected).
 */
object RouterHelper {
    @JvmStatic
    var billingResponseCode: Int = -1
}
