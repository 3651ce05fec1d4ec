/*
 * Connects the gift dialog to the call screen. Each callback first closes the gift dialog, then
 * either opens the coin-charge dialog or forwards the chosen gift to the activity's presenter,
 * along with the current call's peer id and channel from CommonCallManager.
 */
package com.cb.videocall.activity

import android.content.Context
import com.cb.call.presenter.CallPresenter
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.videocall.CommonCallManager
import com.net.httpworker.entity.GiftsBean

class GiftCallback(val activity: CallActivity, val context: Context) : IGiftServiceCallback {

    override fun goReCharge() {
        GiftServiceProvider.dismissGiftDialog()
        StoreServiceProvider.showCoinChargeDialog(context, 2, null)
    }

    override fun onSendGiftBean(giftCount: Int, giftsBean: GiftsBean?) {
        GiftServiceProvider.dismissGiftDialog()
        val peerUserId = CommonCallManager.instance.oppositeId
        val callChannelId = CommonCallManager.instance.channel
        val presenter: CallPresenter? = activity.getPresenter()
        // If the activity returns no presenter, nothing is sent, but the dialog has already been
        // closed.
        presenter?.sendGift(peerUserId, callChannelId, giftCount, giftsBean)
    }
}
