/*
 * Handles a tap on a call-record bubble by calling the other party of that message, with the
 * source tag "im_msg_page_log".
 */
package com.cb.chat.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import chat.ChatMessage
import kotlin.jvm.functions.Function1
import session.UserSession

internal class CallMessageClickAction(
    private val chatMessage: ChatMessage
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val fromUserId = chatMessage.sender_id
        val toUserId = chatMessage.receiver_id
        // When the current user sent the message, the peer is the receiver; otherwise the peer is
        // the sender.
        val chatUserId = if (fromUserId == UserSession.getInstance().uid) {
            toUserId
        } else {
            fromUserId
        }
        CallingServiceProvider.call("im_msg_page_log", chatUserId)
    }
}
