/*
 * Stores the first product of a response as CountdownState.newUserProduct, which is null when the
 * list is missing or empty. It then passes the whole list, or null, to an optional listener.
 * Errors are ignored, so neither the cache nor the listener is touched.
 */
package app.product

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import listener.ProductListCallback
import net.ResponseObserver

class DiamondsBalanceCallback(listener: ProductListCallback?) : ResponseObserver<ProductData?>(null) {


    val listener: ProductListCallback?

    init {
        this.listener = listener
    }

    override fun handleError(e: Throwable?) {}
    override fun handleResponse(response: BaseResponse<ProductData?>?) {
        CountdownState.newUserProduct = response?.data?.list?.getOrNull(0)
        listener?.onProductList(if (response != null && response.data != null) response.data!!.list else null)
    }
}
