/*
 * Unwraps each emission as a BaseResponse and sends failures to the global error listeners before
 * the subclass sees them. Every failure first reaches onError of each listener, with error_msg
 * added to the extras. Code 7001 then triggers a forced logout, and TokenInvalid or
 * TokenAuthenticationFailed, compared without case, trigger token invalidation. Both of these stop
 * handleResponse, while other failures and all successes reach it.
 */
package net

import android.os.Bundle
import com.cb.http.BaseResponse
import io.reactivex.observers.DisposableObserver

abstract class ResponseObserver<T>(val extras: Bundle? = null) : DisposableObserver<Any?>() {
    final override fun onNext(o: Any) {
        val response = o as BaseResponse<T>
        if (!response.isSuccess) {
            ErrorListeners.listeners.forEach {
                val b = extras ?: Bundle()
                b.putString("error_msg", response.errorMsg)
                it?.onError(b, response.errorCode)
            }
            if (response.errorCode.equals("7001")) {
                ErrorListeners.listeners.forEach {
                    it?.onForceLogout()
                }
                return
            }
            if (response.errorCode.equals("TokenInvalid", true)
                || response.errorCode.equals("TokenAuthenticationFailed", true)
            ) {
                ErrorListeners.listeners.forEach {
                    it?.onTokenInvalid()
                }
                return
            }
        }
        handleResponse(response)
    }

    final override fun onError(e: Throwable) {
        handleError(e)
    }

    final override fun onComplete() {
    }

    abstract fun handleResponse(response: BaseResponse<T>?)

    abstract fun handleError(e: Throwable?)
}
