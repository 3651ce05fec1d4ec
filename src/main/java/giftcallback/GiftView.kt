package giftcallback

import com.net.httpworker.entity.FreeGiftData
import com.net.httpworker.entity.GiftsBean

/**
 * What the gift dialog shows: the balance, the gift list (or its failure) and the free gifts.
 */
interface GiftView {
    fun onMyBalance(balance: String)

    fun onLoadGiftSuccess(list: List<GiftsBean>)

    fun onLoadGiftError()

    fun onFreeGift(freeGiftData: FreeGiftData?)
}
