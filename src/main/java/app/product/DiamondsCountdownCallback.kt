/*
 * Writes a response's product list to CountdownState.diamondsList and its count_down to the shared
 * countDown field. Both become null when the response or its data is missing. Errors leave them
 * unchanged.
 */
package app.product

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import net.ResponseObserver

class DiamondsCountdownCallback : ResponseObserver<ProductData?>(null) {

    override fun handleError(e: Throwable?) {}
    override fun handleResponse(response: BaseResponse<ProductData?>?) {
        CountdownState.diamondsList =
            if (response != null && response.data != null) response.data!!.list else null
        CountdownState.countDown = response?.data?.count_down
    }
}
