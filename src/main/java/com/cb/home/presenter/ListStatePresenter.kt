/*
 * Runs one request supplied through request and turns its outcome into list-state calls on a
 * StateListener: content and possibly empty on success, network error only when nothing is loaded,
 * and onLoadingShown last in both cases. request must be set before start, and onDetach clears it
 * so late callbacks skip the count checks.
 */
package com.cb.home.presenter

import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import io.reactivex.Observable
import net.RequestExecutor
import net.ResponseObserver
import app.view.StateListener

class ListStatePresenter<T> : BaseUIPresenter<StateListener<T>>() {
    interface PagedRequest<T> {
        fun getRequest(): Observable<BaseResponse<T>>?
        val count: Int
    }

    private val model by lazy {
        RequestExecutor()
    }

    var request: PagedRequest<T>? = null

    override fun onDetach() {
        request = null
    }

    override fun start() {
        model.subscribeWithCallback(request?.getRequest(), lifecycle, object : ResponseObserver<T>(null) {
            override fun handleResponse(response: BaseResponse<T>?) {
                view?.onContentShown()
                request?.let {
                    // count is read when the response arrives, so a count of 0 follows
                    // onContentShown with the empty view.
                    if (it.count <= 0) {
                        view?.onEmptyView()
                    }
                }
                view?.onLoadingShown()
            }

            override fun handleError(e: Throwable?) {
                request?.let {
                    if (it.count <= 0) {
                        view?.onNetError()
                    }
                }
                view?.onLoadingShown()
            }
        })
    }
}
