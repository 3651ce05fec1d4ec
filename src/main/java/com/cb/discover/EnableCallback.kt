/*
 * Turns a server response into a (result, code) callback for the discover menu's availability
 * check; a success passes its own errorCode.
 */
package com.cb.discover

import com.cb.http.BaseResponse

import net.ResponseObserver

class EnableCallback(private val callback: ((Boolean, String) -> Unit)?) :
    ResponseObserver<Any>(null) {

    override fun handleResponse(response: BaseResponse<Any>?) {
        if (response?.isSuccess == true) {
            callback?.invoke(true, response.errorCode)
        } else {
            // A failed or missing response reports false with its error code, or "-1" when there
            // is none.
            val code: String = response?.errorCode ?: "-1"
            callback?.invoke(false, code)
        }
    }

    override fun handleError(e: Throwable?) {}

}
