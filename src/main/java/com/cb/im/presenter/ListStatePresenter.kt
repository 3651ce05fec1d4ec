/*
 * Generic presenter that runs a request supplied through PagedRequest and turns its outcome into
 * list-state callbacks on ListStateView. The response body is never passed to the view. setRequest
 * must come before start, and onDetach drops the request.
 */
package com.cb.im.presenter

import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import app.ui.state.ListStateView
import io.reactivex.Observable
import net.RequestExecutor
import net.ResponseObserver

class ListStatePresenter<T> : BaseUIPresenter<ListStateView<T>>() {
    /**
     * Gives the observable to run and the number of items the caller currently holds, which
     * decides the empty and error states.
     */
    interface PagedRequest<T> {
        fun getRequest(): Observable<BaseResponse<T>>?
        fun getItemCount(): Int
    }

    private var request: PagedRequest<T>? = null
    override fun onDetach() {
        request = null
    }

    fun setRequest(request: PagedRequest<T>?) {
        this.request = request
    }

    override fun start() {
        model.subscribeWithCallback(request?.getRequest(), lifecycle,
            object : ResponseObserver<T>(null){
                override fun handleError(e: Throwable?) {
                    // 仅在已有请求且列表为空时显示网络错误
                    if ((request?.getItemCount() ?: 1) <= 0) {
                        view?.onNetError()
                    }
                    view?.onRequestFinish()
                }

                override fun handleResponse(response: BaseResponse<T>?) {
                    view?.onRequestSuccess()
                    // onRequestSuccess runs before the count is read, so items the view adds there
                    // are counted.
                    if ((request?.getItemCount() ?: 1) <= 0) {
                        view?.onEmptyView()
                    }
                    view?.onRequestFinish()
                }

            })
    }

    /**
     * Lazily created on the first start call.
     */
    private val model: RequestExecutor by lazy { RequestExecutor() }

}
