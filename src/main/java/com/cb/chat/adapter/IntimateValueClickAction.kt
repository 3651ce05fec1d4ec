package com.cb.chat.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import messages.ChatMessage
import kotlin.jvm.functions.Function1
import session.UserSession

internal class IntimateValueClickAction(
    private val chatMessage: ChatMessage
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val fromUserId = chatMessage.fromUserId
        val toUserId = chatMessage.toUserId
        // The peer is whichever side is not the current user, so both directions reach the same
        // chat.
        val chatUserId =
            if (fromUserId == UserSession.getInstance().userId) {
                toUserId
            } else {
                fromUserId
            }
        CallingServiceProvider.call("click_intimacy_card", chatUserId)
    }
}
