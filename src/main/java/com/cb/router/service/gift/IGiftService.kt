/*
 * Gift contract: showGiftDialog reports through IGiftServiceCallback, while sendGift sends count
 * items of one GiftsBean to a numeric target and reports through ISendGiftCallback.
 */
package com.cb.router.service.gift

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.GiftsBean

interface IGiftService : IProvider {
    fun showGiftDialog(context: Context, callback: IGiftServiceCallback?)
    fun sendGift(targetImId: Int, scenes: Int, referPage: String?, count: Int, giftsBean: GiftsBean, callback: ISendGiftCallback?)
    fun dismissGiftDialog()
}
