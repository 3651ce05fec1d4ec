/*
 * Loads one page of the likes list through NewUserModel and passes it to LikeMeView, with defaults
 * filled in for missing fields. start and onDetach do nothing, so a request happens only when
 * requestLikeMeData is called.
 */
package com.cb.im.presenter

import android.support.v4.media.a_2
import android.support.v4.media.g
import android.util.Log
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.NewUserModel
import com.net.httpworker.entity.anchor.LikeMeResponse
import contract.LikeMeView
import request.RequestParams
import net.ResponseObserver

class LikeMePresenter : BaseUIPresenter<LikeMeView>() {
    private val model: NewUserModel by lazy { NewUserModel(getLifecycle()) }
    override fun start() {

    }

    override fun onDetach() {

    }

    /**
     * The page number is sent as the "page" parameter and handed back to the view along with that
     * page's data.
     */
    fun requestLikeMeData(page: Int) {
        val co = object : ResponseObserver<LikeMeResponse>(null) {
            override fun handleResponse(response: BaseResponse<LikeMeResponse>?) {
                Log.i("LikeMePresenter", "data:${response?.data?.list}")
                Log.i("LikeMePresenter", "total:${response?.data?.total}")
                Log.i("LikeMePresenter", "isLock:${response?.data?.is_lock}")
                // Missing response or data gives total "0", locked true and dialog code "0", so
                // the view then shows a locked, empty state; the list is passed through and may be
                // null.
                val total = response?.data?.total ?: "0"
                val isLock = response?.data?.is_lock ?: true
                val dialogCode = response?.data?.dialog_code ?: "0"
                view?.onLikeMeData(page, total, isLock, dialogCode, response?.data?.list)
            }

            // The view gets no callback on error.
            override fun handleError(e: Throwable?) {
                g.s(a_2.g("onFailure:"), e?.message, "LikeMePresenter")
            }

        }
        val params = RequestParams()
        params.put(page, "page")
        model.subscribeWithCallback(model.userService.getLikeList(params.build()), model.lifecycle, co)
    }
}
