/*
 * Gives a response's payment methods to an optional PaymentListCallback. It updates
 * CountdownState.paymentList only when the returned list is non-empty, so an empty or missing list
 * keeps the methods cached earlier. The listener still receives the empty list or null as
 * returned. Request errors send null to the listener.
 */
package app.product

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import callback.PaymentListCallback
import net.ResponseObserver

class ProductSubscriber(listener: PaymentListCallback?) : ResponseObserver<ProductData?>(null) {

    val listener: PaymentListCallback?

    init {
        this.listener = listener
    }

    override fun handleError(e: Throwable?) {
        listener?.onResult(null)
    }

    override fun handleResponse(response: BaseResponse<ProductData?>?) {
        val paymentList = if (response != null && response.data != null) response.data!!.payment else null
        if (paymentList?.isNotEmpty() == true) {
            CountdownState.paymentList = if (response != null && response.data != null) response.data!!.payment else null
        }
        listener?.onResult(if (response != null && response.data != null) response.data!!.payment else null)
    }
}
