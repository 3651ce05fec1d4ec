/*
 * Result of sendGift: success carries the count, a nullable ft string and the gift, and failure
 * carries a nullable message.
 */
package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

interface ISendGiftCallback {
    fun sendSuccess(giftCount: Int, ft: String?, giftsBean: GiftsBean)

    fun onFailure(msg:String?)
}
