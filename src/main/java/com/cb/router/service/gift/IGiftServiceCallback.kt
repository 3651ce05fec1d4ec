/*
 * Gift dialog callbacks: a request to recharge, or a chosen count and a gift bean that may be
 * null.
 */
package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

interface IGiftServiceCallback {
    fun goReCharge()

    fun onSendGiftBean(giftCount: Int, giftsBean: GiftsBean?)
}
