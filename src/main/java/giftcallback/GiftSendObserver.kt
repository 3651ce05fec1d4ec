package giftcallback

import com.cb.http.BaseResponse
import com.net.httpworker.entity.profile.AccountData
import net.ResponseObserver

/**
 * Hands the sendDemand answer to the sender's callback: success only when the server says so.
 */
class GiftSendObserver(private val listener: GiftSendCallback?) : ResponseObserver<AccountData>() {
    override fun handleResponse(response: BaseResponse<AccountData>?) {
        if (response?.isSuccess == true) {
            listener?.onSuccess()
        } else {
            listener?.onFailure(response?.errorMsg)
        }
    }

    override fun handleError(e: Throwable?) {
        listener?.onFailure(e?.message)
    }
}
