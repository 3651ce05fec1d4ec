package giftcallback

import com.cb.gift.GiftSender
import com.cb.http.BaseResponse
import com.net.httpworker.entity.profile.AccountData
import net.ResponseObserver

/**
 * Passes the account's coin balance (/v1/user/account diamonds) to the open gift view.
 */
class GiftAccountCallback(private val sender: GiftSender) : ResponseObserver<AccountData>() {
    override fun handleResponse(response: BaseResponse<AccountData>?) {
        val data = response?.data ?: return
        sender.listener?.onMyBalance(data.diamonds.toString())
    }

    override fun handleError(e: Throwable?) {
    }
}
