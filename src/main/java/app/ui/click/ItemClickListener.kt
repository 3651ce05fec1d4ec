/*
 * Routes a View click to a handler picked by op, casting p1 and p2 to that branch's types. The
 * order of those types varies: ops 1 and 3 take the message or ad first. Ops 0 to 4 forward to
 * static handlers. Any other op sends the call screen's typed text to the opposite party and then
 * empties the input.
 */
package app.ui.click

import android.view.View
import com.cb.chat.adapter.ChatQuickReplyAdapter
import com.cb.chat.adapter.ChattingAdapter
import com.cb.chat.adapter.LikeMeHorAdapter
import com.cb.discover.DiscoverFragment
import com.cb.homeui.adapter.RankHeaderAdapter
import com.cb.rtm.im.entity.custom.OfficialNotityMessage
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity
import com.net.httpworker.entity.QuickReplyItemEntity
import com.net.httpworker.entity.RankData
import com.net.httpworker.entity.ad.MyAdInfo
import com.net.httpworker.entity.anchor.LikeMeAnchor

/**
 * Click listener that dispatches to one of several handlers, chosen by [op].
 */
class ItemClickListener(val op: Int, val p1: Any, val p2: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (op) {
            0 -> ChatQuickReplyAdapter.dispatchReplyClick(p1 as ChatQuickReplyAdapter, p2 as QuickReplyItemEntity, v)
            1 -> ChattingAdapter.onOfficialNotifyClick(p1 as OfficialNotityMessage, p2 as ChattingAdapter, v)
            2 -> LikeMeHorAdapter.onHorAnchorClick(p1 as LikeMeHorAdapter, p2 as LikeMeAnchor, v)
            3 -> DiscoverFragment.onMyAdInfoClick(p1 as MyAdInfo, p2 as DiscoverFragment, v)
            4 -> RankHeaderAdapter.top2AddFriendClick(p1 as RankHeaderAdapter, p2 as RankData, v)
            else -> {
                val holder = p1 as CallActivity.CallingHolder
                val activity = p2 as CallActivity
                // A null binding or input yields a null message, which is still passed to
                // sendTextMessage.
                val message = holder.binding?.etMessageInput?.text?.toString()
                activity.presenter?.sendTextMessage(
                    message,
                    CommonCallManager.instance.oppositeId
                )
                // The input is cleared right after the send is requested, even when the presenter
                // was null and nothing was sent.
                holder.binding?.etMessageInput?.setText("")
            }
        }
    }
}
