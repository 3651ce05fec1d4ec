/*
 * Exposes gift features as a routed service that keeps at most one GiftDialog and builds a new one
 * when none exists or when the requested Context differs from the dialog's. Send clicks in the
 * dialog reach the caller's IGiftServiceCallback through GiftDialogListener. sendGift passes
 * straight to GiftSender, and SendGiftListener relays the outcome to ISendGiftCallback with the
 * room id, tag and gift attached. dismissGiftDialog detaches the listener before closing and then
 * drops the reference.
 */
package com.cb.giftkit

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.gift.GiftSender
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean
import giftcallback.GiftSendCallback

/**
 * 礼物服务接口
 */
@Route(path = "/gift/service")
class IGiftServiceImpl : IGiftService {

    private var giftDialog: GiftDialog? = null

    override fun init(context: Context?) {
    }

    /**
     * 显示礼物列表
     */
    override fun showGiftDialog(
        context: Context,
        callback: IGiftServiceCallback?
    ) {

        // A dialog reused for the same Context keeps the listener from the call that created it,
        // so a different callback passed later is not attached.
        if (null == giftDialog || giftDialog!!.context != context) {
            giftDialog = GiftDialog()
            giftDialog!!.setOnSendClickListener(GiftDialogListener(callback));
        }

        giftDialog?.showDialog(
            context, null
        )
    }

    /**
     * 隐藏礼品列表
     */
    override fun dismissGiftDialog() {
        if (giftDialog != null) {
            giftDialog!!.setOnSendClickListener(null)
            giftDialog!!.dismissDialog()
        }
        // Cleared even when already null, so the next showGiftDialog always builds a fresh dialog.
        giftDialog = null
    }

    override fun sendGift(
        roomId: Int,
        receiverUserId: Int,
        tag: String?,
        count: Int,
        gift: GiftsBean,
        callback: ISendGiftCallback?
    ) {
        GiftSender
            .sendGift(
                roomId,
                count,
                gift,
                SendGiftListener(callback,roomId,tag,gift)
            )
    }


    /**
     * Holds the room id, tag and gift across the send so sendSuccess can report which gift
     * succeeded; failures forward only the message.
     */
    private class SendGiftListener(
        private val callback: ISendGiftCallback?,
        private val id: Int,
        private val tag: String?,
        private val bean: GiftsBean

    ) : GiftSendCallback {
        override fun onSuccess() {
            callback?.sendSuccess(id,tag,bean)
        }

        override fun onFailure(msg: String?) {
            callback?.onFailure(msg)
        }
    }

    private class GiftDialogListener(private val callback: IGiftServiceCallback?): GiftDialog.SendClickListener{
        override fun onSendGift(
            id: Int,
            bean: GiftsBean?
        ) {
            callback?.onSendGiftBean(id,bean)
        }
    }

}
