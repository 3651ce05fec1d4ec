/*
 * Passes a flipped like state and a count moved by one to the view on every response, even
 * unsuccessful ones; errors are silent.
 */
package com.cb.home.presenter

import com.cb.http.BaseResponse
import net.ResponseObserver

class LikeResultCallback(
    private val isLike: Boolean,
    private val likeNum: Int,
    private val presenter: FeedPresenter,
    private val uId: String?
) : ResponseObserver<Any>(null) {
    override fun handleResponse(serverResponse: BaseResponse<Any>?) {
        // E.g. isLike true and likeNum 5 report false and 4.
        val num = if (isLike) likeNum - 1 else likeNum + 1
        presenter.view?.onLikeResult(uId, !isLike, num)
    }

    override fun handleError(e: Throwable?) {}
}
