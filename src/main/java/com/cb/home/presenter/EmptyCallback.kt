/*
 * A response observer that ignores both successful responses and errors.
 */
package com.cb.home.presenter

import com.cb.http.BaseResponse

import net.ResponseObserver

class EmptyCallback : ResponseObserver<Any>() {
    override fun handleResponse(response: BaseResponse<Any>?) {

    }

    override fun handleError(error: Throwable?) {
    }
}
