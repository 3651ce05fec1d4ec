/*
 * Observer that ignores every response and error, used when no callback is given.
 */
package net

import com.cb.http.BaseResponse

class NoOpResponseObserver : ResponseObserver<Any?>(null) {
    override fun handleResponse(response: BaseResponse<Any?>?) {
        //no-op
    }

    override fun handleError(e: Throwable?) {
        //no-op
    }

}
