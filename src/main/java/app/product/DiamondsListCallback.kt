/*
 * Passes a fetched product list to an optional ProductListCallback and keeps no state of its own.
 * Failures and responses without data are both reported to the listener as null.
 */
package app.product

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import listener.ProductListCallback
import net.ResponseObserver

class DiamondsListCallback(listener: ProductListCallback?) : ResponseObserver<ProductData?>(null) {


    val listener: ProductListCallback?

    init {
        this.listener = listener
    }

    override fun handleError(e: Throwable?) {
        listener?.onProductList(null)
    }

    override fun handleResponse(response: BaseResponse<ProductData?>?) {
        listener?.onProductList(if (response != null && response.data != null) response.data!!.list else null)
    }
}
