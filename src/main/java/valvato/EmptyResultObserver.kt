/*
 * Observer whose response and error handlers both do nothing, so results are discarded.
 */
package valvato

import com.cb.http.BaseResponse
import net.ResponseObserver

class EmptyResultObserver : ResponseObserver<Any>(null) {
    override fun handleResponse(response: BaseResponse<Any>?) {}
    override fun handleError(throwable: Throwable?) {}
}
