/*
 * Takes say-hi responses and errors without acting on either, so nothing reaches the view.
 */
package com.cb.home.presenter

import com.cb.http.BaseResponse
import net.ResponseObserver

class SayHiCallback : ResponseObserver<Any>(null) {
    override fun handleResponse(serverResponse: BaseResponse<Any>?) {
    }

    override fun handleError(e: Throwable?) {
    }
}
