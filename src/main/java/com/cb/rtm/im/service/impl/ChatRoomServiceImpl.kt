/*
 * Keeps one RTM channel object per channel name, created on first join and removed and released on
 * leave, and routes channel traffic into the IM. Incoming channel messages are parsed by
 * MessageUtils, tagged with their channel and handed to MsgServiceObserverImpl on the main thread.
 * Outgoing messages are built by MessageService, so they carry the same fields as peer messages.
 * Every RTM result reaches the CompletionCallback as code 0 on success, or the error's code on
 * failure.
 */
package com.cb.rtm.im.service.impl

import c4.CompletionCallback
import chat.MessageContent
import com.cb.rtm.RtmManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.service.ChatRoomService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import java.util.concurrent.ConcurrentHashMap

/**
 * In-call chat over an RTM channel: join, leave, and send a custom message as the same JSON a
 * peer message carries.
 */
class ChatRoomServiceImpl : ChatRoomService {

    /**
     * Joined channels by name; sendMessage only works for a name present here, so a channel must
     * be joined before anything is sent on it.
     */
    private val channels = ConcurrentHashMap<String, RtmChannel>()

    /** A message in a joined channel goes to the IM's receive observers, under its channel. */
    private val channelListener = object : RtmChannelListener {
        override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
            // A message MessageUtils cannot parse is dropped without notice.
            val chatMessage = MessageUtils.parseMessage(message) ?: return
            chatMessage.channel_id = fromMember.channelId
            ThreadPool.runOnMainThread { MsgServiceObserverImpl.notifyReceiveMessage(chatMessage) }
        }
    }

    /**
     * Adapts an RTM result to the completion callback: success gives (0, null); failure gives the
     * error code and description, or -1 and null when no error info arrives.
     */
    private fun callbackOf(callback: CompletionCallback?) = object : ResultCallback<Void> {
        override fun onSuccess(responseInfo: Void?) {
            callback?.onComplete(0, null)
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
            callback?.onComplete(errorInfo?.errorCode ?: -1, errorInfo?.errorDescription)
        }
    }

    override fun joinChatRoom(channel: String?, callback: CompletionCallback?) {
        val client = RtmManager.ins.client
        if (channel.isNullOrEmpty() || client == null) {
            callback?.onComplete(-1, "no channel or client")
            return
        }
        // Reuses the channel object already kept for this name instead of creating another for a
        // repeated join.
        val rtmChannel = channels.getOrPut(channel) { client.createChannel(channel, channelListener) }
        rtmChannel.join(callbackOf(callback))
    }

    override fun leaveChatRoom(channel: String?, callback: CompletionCallback?) {
        // Removing before leaving means a second leave for the same name finds nothing and reports
        // success without touching RTM.
        val rtmChannel = channel?.let { channels.remove(it) }
        if (rtmChannel == null) {
            callback?.onComplete(0, null)
            return
        }
        rtmChannel.leave(callbackOf(callback))
        rtmChannel.release()
    }

    override fun sendMessage(channel: String?, customMessage: MessageContent, callback: CompletionCallback?) {
        val rtmChannel = channel?.let { channels[it] }
        val client = RtmManager.ins.client
        if (rtmChannel == null || client == null) {
            callback?.onComplete(-1, "not in chat room")
            return
        }
        val me = IMCore.getService(UserService::class.java).getLoginUserId()
        // No receiver id: the message is addressed to the channel, whose id is set on it before it
        // is turned into JSON.
        val message = IMCore.getService(MessageService::class.java).generateIMMessage(me, null, customMessage)
        message.channel_id = channel
        rtmChannel.sendMessage(client.createMessage(message.toJson()), callbackOf(callback))
    }
}
