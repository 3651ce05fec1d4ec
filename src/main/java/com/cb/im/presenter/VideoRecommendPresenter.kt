package com.cb.im.presenter

import android.os.Bundle
import android.text.TextUtils
import app.anchor.view.VideoRecommendView
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.anchor.AnchorData
import net.ResponseObserver

/**
 * The recommended-videos screen: the anchor's profile and the card order that unlocks a locked
 * video. A refused order reaches ErrorListeners with the order in its extras, which open the
 * unlock dialogs.
 */
class VideoRecommendPresenter : BaseUIPresenter<VideoRecommendView>() {
    private val userModel by lazy { UserModel(lifecycle) }

    override fun start() {
    }

    override fun onDetach() {
    }

    fun getUserProfile(anchorId: Int) {
        userModel.getAnchorInfo(anchorId, object : ResponseObserver<AnchorData>(null) {
            override fun handleResponse(response: BaseResponse<AnchorData>?) {
                view?.onRemoteInfo(response?.data)
            }

            override fun handleError(e: Throwable?) {
                view?.onRemoteInfo(null)
            }
        })
    }

    /** Spends a card on the video; the answer lists the anchor's videos the user may now play. */
    fun cardOder(anchorId: String?, videoId: Int, cardType: String) {
        if (anchorId.isNullOrEmpty() || !TextUtils.isDigitsOnly(anchorId)) return
        val extras = Bundle()
        extras.putString("anchor_id", anchorId)
        extras.putString("card_type", cardType)
        extras.putInt("video_id", videoId)
        userModel.fetchBlurMessage(anchorId.toInt(), videoId, "", cardType,
            object : ResponseObserver<BlurMsgEntity>(extras) {
                override fun handleResponse(response: BaseResponse<BlurMsgEntity>?) {
                    if (response?.isSuccess == true) view?.onCardEnough(response.data?.list)
                    else view?.onCardNotEnough()
                }

                override fun handleError(e: Throwable?) {
                    view?.onCardNotEnough()
                }
            })
    }
}
