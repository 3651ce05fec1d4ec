package giftcallback

import com.cb.gift.GiftSender
import com.cb.http.BaseResponse
import com.net.httpworker.entity.GiftsData
import net.ResponseObserver

/**
 * Caches the gift list (/v1/gifts/demandList) in the sender and shows it in the open gift view.
 */
class GiftListObserver(private val sender: GiftSender) : ResponseObserver<GiftsData>() {
    override fun handleResponse(response: BaseResponse<GiftsData>?) {
        val list = response?.data?.list
        if (response?.isSuccess == true && list != null) {
            sender.gifts = list
            sender.listener?.onLoadGiftSuccess(list)
        } else {
            sender.listener?.onLoadGiftError()
        }
    }

    override fun handleError(e: Throwable?) {
        sender.listener?.onLoadGiftError()
    }
}
