/*
 * Delegates showing and dismissing the gift dialog, and sending gifts, to the IGiftService routed
 * at "/gift/service". It is looked up lazily on the first delegated call and reused, so
 * dismissGiftDialog reaches the same instance that handled showGiftDialog.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean
import app.route.RouterHelper

object GiftServiceProvider : IGiftService {
    private val service: IGiftService by lazy {
        RouterHelper.getInstance().build("/gift/service").navigation()
                as IGiftService
    }

    /**
     * Empty, so calling init does not trigger the lookup.
     */
    override fun init(context: Context?) {

    }

    override fun showGiftDialog(context: Context, callback: IGiftServiceCallback?) {
        service.showGiftDialog(context, callback)
    }

    override fun dismissGiftDialog() {
        service.dismissGiftDialog()
    }

    override fun sendGift(
        peerId: Int,
        tradeType: Int,
        channel: String?,
        amount: Int,
        bean: GiftsBean,
        callback: ISendGiftCallback?
    ) {
        // All six arguments, including nullable channel and callback, go through in the same order
        // without checks.
        service.sendGift(peerId, tradeType, channel, amount, bean, callback)
    }

}
