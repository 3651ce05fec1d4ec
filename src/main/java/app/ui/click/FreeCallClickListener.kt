/*
 * Routes a View click to a handler chosen by op, casting p1 and p2 to that branch's types.
 * Argument order differs between branches: op 0 takes the adapter first, while op 6 takes the
 * banner first. Ops 0 to 6 forward to static handlers. Any other op runs the in-call like action.
 * It plays the like animation and asks the presenter to like the opposite party. It then shows a
 * send-like layout, runs its animator and posts a delayed task on that layout.
 */
package app.ui.click

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.cb.chat.adapter.ChattingAdapter
import com.cb.chat.adapter.ConversationHeaderAdapter
import com.cb.chat.dialog.SendSuperLikeDialog
import com.cb.chat.quickreply.DialogQuickReplyAdapter
import com.cb.homeui.adapter.RankHeaderAdapter
import com.cb.homeui.dialog.DayBoxAnchorAdapter
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.mineui.adapter.BannerRoundImageAdapter
import com.cb.videocall.CommonCallManager
import com.cb.videocall.R
import com.cb.videocall.activity.CallActivity
import com.net.httpworker.entity.Banner
import com.net.httpworker.entity.QuickReplyItemEntity
import com.net.httpworker.entity.RankData
import chat.ChatMessage

/**
 * Click listener that dispatches to one of several handlers, chosen by [op].
 */
class FreeCallClickListener(val op: Int, val p1: Any, val p2: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (op) {
            0 -> ChattingAdapter.onIntimateValueClick(p1 as ChattingAdapter, p2 as ChatMessage, v)
            1 -> ConversationHeaderAdapter.onPrivatePhotoClick(p1 as TextView, p2 as ChatMessage, v)
            2 -> SendSuperLikeDialog.onCloseClick(p1 as ValueAnimator, p2 as SendSuperLikeDialog, v)
            3 -> DialogQuickReplyAdapter.dispatchReplyClick(p1 as DialogQuickReplyAdapter, p2 as QuickReplyItemEntity, v)
            4 -> RankHeaderAdapter.top1ProfileClick(p1 as RankHeaderAdapter, p2 as RankData, v)
            // Unlike the other branches, this call does not receive the clicked view.
            5 -> DayBoxDialog.setupInteractions(p1 as DayBoxAnchorAdapter, p2 as DayBoxDialog)
            6 -> BannerRoundImageAdapter.onBannerClick(p1 as Banner, p2 as Context, v)
            else -> {
                val holder = p1 as CallActivity.CallingHolder
                val activity = p2 as CallActivity
                holder.binding?.likeImg?.playAnimation()
                // The like targets CommonCallManager's current oppositeId. A null presenter skips
                // the request, but the animation and layout updates below still happen.
                activity.presenter?.doAnchorLike(
                    CommonCallManager.instance.oppositeId
                )
                holder.binding?.sendLikeLayout?.visibility = View.VISIBLE
                holder.binding?.sendLikeLottieTv?.text =
                    holder.activity.getString(R.string.send_you_like)
                // The shared animator is set up again on each click as a single 300 ms linear run
                // before it starts.
                holder.sendLikeAnim.duration = 300L
                holder.sendLikeAnim.repeatCount = 0
                holder.sendLikeAnim.interpolator = LinearInterpolator()
                holder.sendLikeAnim.start()
                // The posted task runs 3500 ms after the click, well after the 300 ms animation
                // ends. Nothing is posted if binding or the layout is null.
                holder.binding?.sendLikeLayout?.postDelayed(
                    androidx.appcompat.widget.k_2(holder, 3),
                    3500L
                )
            }
        }
    }
}
