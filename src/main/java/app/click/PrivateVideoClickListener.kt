/*
 * A single click listener whose integer kind picks a handler, with target and argument cast to the
 * types that handler expects. Kinds 0 to 6 forward to static handlers on adapters, dialogs or
 * navigation, and every other kind opens the in-call program dialog. Kind, target and argument
 * must be matched when the listener is built, because a wrong type fails with ClassCastException
 * only when the click happens.
 */
package app.click

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.cb.chat.adapter.ChattingAdapter
import com.cb.chat.adapter.ConversationHeaderAdapter
import com.cb.chat.adapter.PrivateMediaAdapter
import com.cb.chat.dialog.IntimacyExplainDialog
import com.cb.chat.dialog.SendSuperLikeDialog
import com.cb.homeui.adapter.RankHeaderAdapter
import com.cb.router.provider.ProgramProvider
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity
import com.cb.videocall.activity.ProgramBuyCallback
import com.luck.picture.lib.entity.LocalMedia
import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.entity.RankData
import com.ui.view.video.EmptyControlVideo
import chat.ChatMessage

// 按 kind 将点击分发给对应目标的处理方法
class PrivateVideoClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Navigates up through the NavController using the given AppBarConfiguration, and the
            // Boolean result is ignored.
            0 -> NavigationUI.navigateUp(target as NavController, argument as AppBarConfiguration)
            1 -> ChattingAdapter.onImagePreviewClick(target as ChattingAdapter, argument as LocalMedia, v)
            2 -> ConversationHeaderAdapter.onPrivateVideoClick(target as TextView, argument as ChatMessage, v)
            3 -> PrivateMediaAdapter.onVideoPauseClick(target as EmptyControlVideo, argument as ImageView, v)
            4 -> IntimacyExplainDialog.IntimacyExplainAdapter.onItemClick(target as IntimacyExplainDialog.IntimacyExplainAdapter,argument as IntimacyExplain , v)
            5 -> SendSuperLikeDialog.onSendClick(target as ValueAnimator, argument as SendSuperLikeDialog, v)
            6 -> RankHeaderAdapter.top1AddFriendClick(target as RankHeaderAdapter, argument as RankData, v)
            else -> {
                // Every kind outside 0 to 6 lands here, so target must be a CallActivity and
                // argument its CallingHolder.
                val callActivity = target as CallActivity
                val callingHolder = argument as CallActivity.CallingHolder
                callActivity.setPaySource("video_order_programme")
                // If the call manager has no opposite id or channel, an empty string is passed
                // instead of null.
                val oppositeId: String = CommonCallManager.instance.oppositeId.orEmpty()
                val channel: String = CommonCallManager.instance.channel.orEmpty()
                // The dialog gets a new mutable copy of the activity's program list, so adding or
                // removing entries in it leaves programList unchanged. It also gets a
                // ProgramBuyCallback bound to this activity and holder.
                ProgramProvider.showProgramDialogInCall(
                    v.context,
                    oppositeId,
                    callActivity.programList.toMutableList(),

                    channel,
                    false,
                    ProgramBuyCallback(callActivity, callingHolder)
                )
            }
        }
    }
}
