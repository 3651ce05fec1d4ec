/*
 * Turns a payment response into a purchase analytics event. It builds ordered parameters from the
 * product's price, id and name and passes them, with the order's payment method, to
 * AnalyticsTracker.trackPurchase.
 */
package app.pay.callback

import com.cb.http.BaseResponse
import com.net.httpworker.entity.PayResult
import com.net.httpworker.entity.Product
import analytics2.AnalyticsTracker
import net.ResponseObserver

class PayResultCallback(
    payType: Int,
    val successEventName: String?
) : ResponseObserver<PayResult>(null) {

    override fun handleResponse(result: BaseResponse<PayResult>?) {
        val product: Product? = result?.data?.getProduct()
        val payOrder: PayResult.Order? = result?.data?.getOrder()
        // A missing response, data, product or order sends no event.
        if (payOrder == null || product == null) {
            return
        }
        // A null event name becomes an empty key rather than skipping the event.
        val key = successEventName ?: ""
        val paymentMethod = payOrder.getPayment()
        val eventParams: MutableMap<String?, Any?> = LinkedHashMap()
        eventParams["goo_price"] = product.getGoo_price()
        eventParams["id"] = product.getId().toString()
        eventParams["name"] = product.getName()
        AnalyticsTracker.trackPurchase(key, paymentMethod,  eventParams)
    }

    /**
     * Errors send no event and are not rethrown.
     */
    override fun handleError(e: Throwable?) {}
}
