/*
 * Carries a whole-number call price and a visibility flag.
 */
package com.net.httpworker.entity

data class CallPriceData(val call_price: Int,
                         val is_view: Boolean)
