/*
 * Handles the answer to a repeated payment verification for one order. On success it consumes the
 * order, posts event 9001, reports success to payCallback and records the purchase when order and
 * product are both present. A request error reports failure. An unsuccessful response only shows a
 * toast and does not call payCallback.
 */
package app.product

import activity.ToastUtil
import analytics2.AnalyticsTracker
import com.cb.http.BaseResponse
import com.cb.pay.PayClient
import com.cb.store.ProductPayHelper
import com.net.httpworker.entity.PayResult
import event.EventMessage
import net.ResponseObserver
import org.greenrobot.eventbus.EventBus

class PayVerifyRetryCallback(
    requestCode: Int,
    val payHelper: ProductPayHelper,
    val orderId: String
) : ResponseObserver<PayResult?>(null) {

    override fun handleError(e: Throwable?) {
        payHelper.payCallback?.queryOrderResult(false, orderId)
    }

    override fun handleResponse(response: BaseResponse<PayResult?>?) {
        if (response != null && response.isSuccess) {
            PayClient.getInstance().consumeVerified(orderId)
            EventBus.getDefault().post(EventMessage(9001))
            payHelper.payCallback?.queryOrderResult(true, orderId)
            val order = response.data?.order
            val product = response.data?.product
            if (order != null && product != null) {
                val params = mutableMapOf<String, Any?>().also {
                    it.put("goo_price", product.goo_price)
                    it.put("id", product.id.toString())
                    it.put("name", product.name)
                }
                AnalyticsTracker.trackPurchase(orderId, order.payment, params)
            }
        } else {
            ToastUtil.getInstance()
            // The toast includes the server's errorCode and errorMsg, which both appear as null
            // when the response itself is null.
            ToastUtil.getInstance().show(0, "Pay Failure code:${response?.errorCode},msg:${response?.errorMsg}")
        }
    }
}
