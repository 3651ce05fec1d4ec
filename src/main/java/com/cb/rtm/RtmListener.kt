/*
 * Turns RTM client callbacks into IM events. A peer message is parsed into a ChatMessage, and its
 * missing sender and channel ids are filled in before anything else uses them. It is then stored
 * along with its conversation, unless its content opts out, and always announced on the main
 * thread. A connection change updates RtmManager's logged-in flag before the IM status observers
 * hear about it.
 */
package com.cb.rtm

import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.impl.MsgServiceObserverImpl
import com.library.common.handler.ThreadPool
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

/**
 * Hears the RTM client: a peer message is parsed, stored, its conversation updated, and then
 * handed to the receive observers; connection changes go to the IM status observers.
 */
class RtmListener : RtmClientListener {

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // Only state 3 counts as logged in, so every other state clears the flag, reconnecting
        // included.
        RtmManager.ins.loggedIn = state == CONNECTION_STATE_CONNECTED
        MsgServiceObserverImpl.notifyIMStatus(state, reason)
    }

    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        message ?: return
        // A message that parseMessage cannot turn into a ChatMessage is dropped, and no observer
        // hears of it.
        val chatMessage = MessageUtils.parseMessage(message) ?: return
        // The delivering peer stands in for a missing sender. This has to run before the channel
        // id is built from sender_id.
        if (chatMessage.sender_id.isNullOrEmpty()) chatMessage.sender_id = peerId
        if (chatMessage.channel_id.isNullOrEmpty()) {
            // The channel id is built from the sender id (possibly just filled in from peerId) and
            // the receiver id through concatSortedIds.
            chatMessage.channel_id = MessageUtils.concatSortedIds(chatMessage.sender_id, chatMessage.receiver_id)
        }
        // Comparing with != false stores the message when content is null or intoDb() is true.
        // Only an explicit false skips both the message insert and the conversation update.
        if (chatMessage.content?.intoDb() != false) {
            IMCore.getService(MessageService::class.java).insertMessage(chatMessage, false)
            IMCore.getService(ConversationService::class.java).addOrUpdateConversation(chatMessage, true)
        }
        // Receive observers run on the main thread whether or not the message was stored.
        ThreadPool.runOnMainThread { MsgServiceObserverImpl.notifyReceiveMessage(chatMessage) }
    }

    override fun onTokenExpired() {
        RtmManager.logError("token expired")
    }

    companion object {
        /** Agora's CONNECTION_STATE_CONNECTED. */
        const val CONNECTION_STATE_CONNECTED = 3
    }
}
