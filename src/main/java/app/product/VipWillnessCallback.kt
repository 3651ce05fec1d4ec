/*
 * Stores the first product of the product-list response in CountdownState.vipWillnessProduct and
 * passes the whole list, or null without response data, to the listener.
 */
package app.product

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import listener.ProductListCallback
import net.ResponseObserver

class VipWillnessCallback : ResponseObserver<ProductData?>(null) {


    val listener: ProductListCallback? = null

    override fun handleError(e: Throwable?) {}
    override fun handleResponse(response: BaseResponse<ProductData?>?) {
        // An empty or missing list sets the stored product to null, because getOrNull(0) returns
        // null instead of throwing.
        CountdownState.vipWillnessProduct = response?.data?.list?.getOrNull(0)
        listener?.onProductList(if (response != null && response.data != null) response.data!!.list else null)
    }
}
