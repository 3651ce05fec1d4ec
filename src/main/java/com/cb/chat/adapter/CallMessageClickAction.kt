package com.cb.chat.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import messages.ChatMessage
import kotlin.jvm.functions.Function1
import session.UserSession

internal class CallMessageClickAction(
    private val chatMessage: ChatMessage
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val fromUserId = chatMessage.fromUserId
        val toUserId = chatMessage.toUserId
        // The peer is whichever side of the message is not the current user.
        val chatUserId = if (fromUserId == UserSession.getInstance().userId) {
            toUserId
        } else {
            fromUserId
        }
        // Passes a fixed event name with the peer id.
        CallingServiceProvider.call("im_msg_page_log", chatUserId)
    }
}
