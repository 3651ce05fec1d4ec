package com.applovin.exoplayer2.drm

import com.cb.im.presenter.RecentConversationPresenter
import com.cb.pay.PayClient
import com.cb.rtm.im.service.impl.ConversationServiceImpl
import com.cb.videocall.activity.CallActivity
import c4.ConversationListCallback
import chat.ChatMessage
import e4.Conversation
import app.pay.JsBridge

/**
 * The kind decides how first and second are cast, and a pair that doesn't match its kind throws
 * ClassCastException when the task runs.
 */
class TaskRunnable(private val kind: Int, private val first: Any, private val second: Any) :
    Runnable {

    override fun run() {
        // Kinds 2 to 4 have their own branches. Any other kind runs the call-activity branch,
        // which takes second before first.
        when (kind) {
            2 -> RecentConversationPresenter.runConversationChange(first as RecentConversationPresenter, second as Conversation)
            3 -> { // hand the pay result to the client, then close the pay page if it is still there
                PayClient.getInstance().handleJsPayCallback(first as String)
                (second as JsBridge).activityRef.get()?.finish()
            }
            4 -> ConversationServiceImpl.notifyPeerConversations(
                first as ConversationListCallback,
                second as List<Conversation?>
            )
            else -> CallActivity.runSendMsgSuccess(second as ChatMessage, first as CallActivity)
        }
    }
}
