/*
 * Turns the result of a verification request into one UI action. A transport error calls
 * onFailure, and an unsuccessful response picks its action from the error code.
 */
package com.cb.store

import com.cb.http.BaseResponse
import net.ResponseObserver

class NoThankCallback(private val onGoVipStore: () -> Unit, private val onGoCoinStore: () -> Unit,
    private val onDismissDialog: () -> Unit, private val onShowAd: () -> Unit, private val onFailure: () -> Unit
) : ResponseObserver<Any>(null) {
    override fun handleError(e: Throwable?) {
        onFailure()
    }

    override fun handleResponse(resp: BaseResponse<Any>?) {
        // The follow-up action is chosen by the error code of an unsuccessful response
        if (resp != null && !resp.isSuccess) {
            when (resp.errorCode) {
                "777" -> onGoVipStore.invoke()
                "888" -> onGoCoinStore.invoke()
                "999" -> onDismissDialog.invoke()
                "1000" -> onShowAd.invoke()
            }
        }
    }
}
