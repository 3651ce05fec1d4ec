/*
 * Callbacks for a video recommendation screen: remote profile data, a card check that either
 * passes a nullable video list or reports too few cards, and like count updates by position.
 */
package app.anchor.view

import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.anchor.AnchorData
import binder.ActivityBinder

interface VideoRecommendView : ActivityBinder {
    fun onRemoteInfo(anchorData: AnchorData?)
    fun onCardEnough(list: ArrayList<BlurMsgVideoEntity>?)
    fun onCardNotEnough()
    fun updateLikeCount(position: Int, likeCount: Int)
}
