/*
 * Writes a response's product list to CountdownState.vipProductList and its count_down to
 * countDown, which is shared with the diamonds countdown. Both become null when the data is
 * missing, and errors leave them unchanged.
 */
package app.product

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import net.ResponseObserver

class VipCountdownCallback : ResponseObserver<ProductData?>(null) {

    override fun handleError(e: Throwable?) {}
    override fun handleResponse(response: BaseResponse<ProductData?>?) {
        CountdownState.vipProductList =
            if (response != null && response.data != null) response.data!!.list else null
        CountdownState.countDown = response?.data?.count_down
    }
}
