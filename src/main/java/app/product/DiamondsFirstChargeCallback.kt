/*
 * Caches the whole first-charge list and its first entry in CountdownState, then passes the list,
 * or null, to an optional listener. An empty list gives an empty firstChargeProductList but a null
 * firstChargeProduct. Errors change nothing and do not call the listener.
 */
package app.product

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import listener.ProductListCallback
import net.ResponseObserver

class DiamondsFirstChargeCallback(listener: ProductListCallback?) : ResponseObserver<ProductData?>(null) {

    val listener: ProductListCallback?

    init {
        this.listener = listener
    }

    override fun handleError(e: Throwable?) {}
    override fun handleResponse(response: BaseResponse<ProductData?>?) {
        CountdownState.firstChargeProduct = response?.data?.list?.getOrNull(0)
        CountdownState.firstChargeProductList = response?.data?.list
        listener?.onProductList(if (response != null && response.data != null) response.data!!.list else null)
    }
}
