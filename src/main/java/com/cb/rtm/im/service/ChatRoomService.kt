/*
 * Declares chat-room operations keyed by a channel string (joining, leaving and sending a
 * MessageContent), each reporting through an optional CompletionCallback; the ServiceImpl
 * annotation names ChatRoomServiceImpl as the implementation.
 */
package com.cb.rtm.im.service

import a4.ServiceImpl
import c4.CompletionCallback
import com.cb.rtm.im.service.impl.ChatRoomServiceImpl
import chat.MessageContent

@ServiceImpl(impl = ChatRoomServiceImpl::class)
interface ChatRoomService {
    fun joinChatRoom(channel: String?, callback: CompletionCallback?)
    fun leaveChatRoom(channel: String?, callback: CompletionCallback?)
    /**
     * 发送自定义消息
     * @param [channel] 会话id
     * @param [customMessage] 消息内容
     * @param [callback] 回调
     */
    fun sendMessage(channel: String?, customMessage: MessageContent, callback: CompletionCallback?)
}
