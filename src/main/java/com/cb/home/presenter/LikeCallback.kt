/*
 * Reports a finished like toggle to the presenter's view: on success the state is flipped and the
 * count moved by one, e.g. isLike true with 5 reports false and 4; errors report nothing.
 */
package com.cb.home.presenter

import com.cb.http.BaseResponse
import net.ResponseObserver

class LikeCallback(
    private val isLike: Boolean,
    private val likeNum: Int,
    private val presenter: HotPresenter,
    private val userId: String?
) : ResponseObserver<Any>(null) {
    override fun handleResponse(response: BaseResponse<Any>?) {
        var likeNum = likeNum
        likeNum = if (isLike) {
            likeNum - 1
        } else {
            likeNum + 1
        }
        presenter.view?.onLikeResult(userId, !isLike, likeNum)
    }

    override fun handleError(e: Throwable?) {}
}
