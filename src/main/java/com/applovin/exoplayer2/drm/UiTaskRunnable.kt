/*
 * Runs one UI action, chosen by kind, and casts obj and arg2 to the types that branch needs. The
 * actions are: updating a conversation header, applying a message send status, counting the feed
 * items shown in a RecyclerView, opening a URL from the pay page, and delivering a received
 * message to the call screen. If kind does not match the types of the arguments, run throws
 * ClassCastException.
 */
package com.applovin.exoplayer2.drm

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.cb.chat.ui.ConversationFragment
import com.cb.home.AnchorHomePresenter
import com.cb.homeui.FeedFragment
import com.cb.homeui.FeedReviewFragment
import com.cb.pay.WebviewPayActivity
import com.cb.rtm.im.entity.Status
import com.cb.videocall.activity.CallActivity
import chat.ChatMessage
import e4.Conversation
import activity.ToastUtil

/**
 * The kind decides the types of obj and arg2. Kinds 2 to 7 have their own branches; other values
 * do nothing.
 */
class UiTaskRunnable(private val kind: Int, private val obj: Any, private val arg2: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                ConversationFragment.updateHeaderConversation(
                    obj as ConversationFragment, arg2 as Conversation
                )
            }
            3 -> {
                AnchorHomePresenter.applyMessageSendStatus(obj as ChatMessage, arg2 as Status)
            }
            4 -> {
                FeedFragment.countShowDataOnLayout(obj as FeedFragment, arg2 as RecyclerView)
            }
            5 -> {
                FeedReviewFragment.runCountShowData(obj as FeedReviewFragment, arg2 as RecyclerView)
            }
            6 -> {
                Intent(Intent.ACTION_VIEW, Uri.parse(obj as String)).apply {
                    // NEW_TASK lets the view intent start an activity outside the current task.
                    // RESET_TASK_IF_NEEDED resets that app's existing task when it is brought
                    // forward.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    try {
                        (arg2 as WebviewPayActivity).startActivity(this)
                    } catch (e: Exception) {
                        // startActivity throws when no activity can handle the URI. The exception
                        // is caught here, its stack trace is printed and a toast is shown instead.
                        e.printStackTrace()
                        ToastUtil.getInstance()
                        ToastUtil.getInstance().show(1, "No related app found")
                    }
                }
            }
            7 -> {
                CallActivity.runReceiveFakeMessage(obj as ChatMessage, arg2 as CallActivity)
            }
        }
    }
}
