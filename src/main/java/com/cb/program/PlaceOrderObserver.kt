/*
 * Relays an order request's outcome to the presenter's view: success carries the kept anchorId and
 * program back, while a failed or errored request reports the response's errorMsg or the exception
 * message.
 */
package com.cb.program

import android.os.Bundle
import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProgramList
import net.ResponseObserver

class PlaceOrderObserver(statistics: Bundle, private val presenter: ProgramPresenter, val anchorId: String, private val program: ProgramList) : ResponseObserver<Any>(statistics) {
    override fun handleError(e: Throwable?) {
        presenter.view?.onPlaceOrderFailure(e?.message)
    }

    override fun handleResponse(response: BaseResponse<Any>?) {
        // A null response counts as failure, because the null-safe check yields null rather than
        // true.
        if (response?.isSuccess == true) {
            presenter.view?.onPlaceOrderSuccess(anchorId, program)
        } else {
            presenter.view?.onPlaceOrderFailure(response?.errorMsg)
        }
    }
}
