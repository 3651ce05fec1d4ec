/*
 * Sends a gift-send request and records an analytics event. Other code shares one lazily created
 * instance: GiftDialog sets itself as listener and reuses the cached gifts list when it is
 * non-empty. sendGift itself is static and reports its result only through the callback it is
 * given.
 */
package com.cb.gift

import analytics2.AnalyticsTracker
import giftcallback.GiftSendCallback
import com.cb.http.repository.GiftRepo
import com.net.httpworker.entity.GiftsBean
import giftcallback.GiftSendObserver
import giftcallback.GiftView
import request.RequestParams
import valvato.SchedulerTransformer
import java.util.UUID

class GiftSender {

    /**
     * Receives account and gift-list results for the open dialog; GiftDialog sets it in initData
     * and clears it in onDestroyView.
     */
    var listener: GiftView? = null

    /**
     * When non-empty, GiftDialog shows this list instead of requesting the gift list again.
     */
    var gifts: List<GiftsBean>? = null


    companion object {
        private var instance: GiftSender? = null

        @JvmStatic
        fun getInstance(): GiftSender {
            if (instance == null) {
                instance = GiftSender()
            }
            return instance!!
        }

        /**
         * 礼物赠送，结果会通过 [listener] 回调
         */
        @JvmStatic
        fun sendGift(destId: Int, giftNumber: Int, gift: GiftsBean, listener: GiftSendCallback) {
            // A fresh UUID tags each send and is also written onto the gift, so the caller's
            // GiftsBean carries the id of its last send.
            val messageId = UUID.randomUUID().toString()
            gift.messageId = messageId
            val params = RequestParams()
            // RequestParams.put takes the value first and the key second.
            params.put(messageId, "message_id")
            params.put(destId, "dst_id")
            params.put(gift.id, "gift_id")
            params.put(gift.scene ?: "customer_send_gift", "demand_scene")
            params.put(16, "trade_type")
            // The time is sent in whole seconds, for example 12345 ms becomes "12".
            params.put((System.currentTimeMillis() / 1000).toString(), "time")
            params.put(giftNumber, "amount")
            GiftRepo.giftService.sendGiftDemand(params.build())
                .compose(SchedulerTransformer())
                .subscribe(GiftSendObserver(listener))
            //上报数据
            AnalyticsTracker.trackEvent("gift_drawer_send", hashMapOf(
                "dst_id" to destId.toString(),
                "gift_id" to gift.id.toString(),
                "amount" to giftNumber.toString()
            ))
        }
    }
}
