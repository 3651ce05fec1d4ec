/*
 * Observer that only logs a Diamonds warning on failure or success, discarding the error and any
 * response data.
 */
package com.cb.store

import android.util.Log
import com.cb.http.BaseResponse
import net.ResponseObserver

class DiamondsLogCallback : ResponseObserver<Any>(null) {

    override fun handleError(e: Throwable?) {
        Log.w("Diamonds", "data:onFailure")
    }

    override fun handleResponse(resp: BaseResponse<Any>?) {
        Log.w("Diamonds", "data:onSuccess")
    }

}
