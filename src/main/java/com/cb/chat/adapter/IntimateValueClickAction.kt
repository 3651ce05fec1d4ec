/*
 * Handles a tap on an intimacy-value card by calling the other party of the message, with the
 * source tag "click_intimacy_card".
 */
package com.cb.chat.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import chat.ChatMessage
import kotlin.jvm.functions.Function1
import session.UserSession

internal class IntimateValueClickAction(
    private val chatMessage: ChatMessage
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val fromUserId = chatMessage.sender_id
        val toUserId = chatMessage.receiver_id
        // The peer is the receiver when the current user sent the message, and the sender
        // otherwise.
        val chatUserId =
            if (fromUserId == UserSession.getInstance().uid) {
                toUserId
            } else {
                fromUserId
            }
        CallingServiceProvider.call("click_intimacy_card", chatUserId)
    }
}
