/*
 * Passes a VIP product list to an optional ProductListCallback without caching it. Request errors
 * and responses without data both reach the listener as null.
 */
package app.product

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import listener.ProductListCallback
import net.ResponseObserver

class VipListCallback(listener: ProductListCallback?) : ResponseObserver<ProductData?>(null) {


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
