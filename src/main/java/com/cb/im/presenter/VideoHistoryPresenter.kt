/*
 * Requests one page of card orders through UserModel, tied to this presenter's lifecycle, and
 * routes the result to the view.
 */
package com.cb.im.presenter

import app.anchor.view.HistoryRecordView
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.net.httpworker.entity.PlayHistoryEntity
import net.ResponseObserver
import request.RequestParams

/**
 * Pages through the videos the user unlocked with cards (/v1/user/card/list_order); an empty
 * first page shows the empty state.
 */
class VideoHistoryPresenter : BaseUIPresenter<HistoryRecordView>() {
    private val userModel by lazy { UserModel(lifecycle) }

    override fun start() {
    }

    override fun onDetach() {
    }

    fun getHistoryRecords(page: Int) {
        val params = RequestParams()
        // The page number is the only request parameter.
        params.put(page, "page")
        userModel.subscribeWithCallback(userModel.userService.listCardOrders(params.build()), lifecycle,
            object : ResponseObserver<PlayHistoryEntity>(null) {
                override fun handleResponse(response: BaseResponse<PlayHistoryEntity>?) {
                    // Only page 1 can show the empty state; page 2 with an empty list still goes
                    // to onHistoryList.
                    if (page == 1 && response?.data?.list.isNullOrEmpty()) view?.showEmpty()
                    else view?.onHistoryList(response?.data)
                }

                override fun handleError(e: Throwable?) {
                    // A failure on page 1 shows the empty state; a failure on any later page
                    // passes null to onHistoryList instead.
                    if (page == 1) view?.showEmpty() else view?.onHistoryList(null)
                }
            })
    }
}
