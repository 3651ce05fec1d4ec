/*
 * Passes the result of a product list request to an optional ProductListCallback. On success the
 * listener gets the response's list. On a failed request, or when the response or its data is
 * missing, it gets null, so the listener cannot tell these cases apart.
 */
package app.product

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import listener.ProductListCallback
import net.ResponseObserver

class CardsProductCallback(listener: ProductListCallback?) : ResponseObserver<ProductData?>(null) {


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
