package com.cb.rtm.im.service

import a4.ServiceImpl
import c4.MessageListCallback
import chat.ChatMessage
import chat.MessageContent
import com.cb.rtm.im.service.impl.MessageServiceImpl

/**
 * Bound to MessageServiceImpl through the annotation: builds, stores and queries chat messages.
 * Queries answer on the main thread through MessageListCallback.
 */
@ServiceImpl(impl = MessageServiceImpl::class)
interface MessageService {

    /**
     * 生成一条本地消息（状态 SENDING）
     */
    fun generateIMMessage(senderId: String?, peerId: String?, message: MessageContent): ChatMessage

    /**
     * 通过RTM发送消息给对方
     */
    fun sendMessage(peerId: String?, message: MessageContent)

    /**
     * 保存消息；notify 为 true 时通知发送结果监听器
     */
    fun insertMessage(message: ChatMessage?, notify: Boolean = true)

    fun insertMessage(senderId: String?, peerId: String?, message: MessageContent, notify: Boolean)

    fun updateMessage(message: ChatMessage?)

    fun updateMessage(message: ChatMessage?, notify: Boolean)

    /**
     * 查询某个会话中最新的 count 条文本消息
     */
    fun queryTextMessageList(count: Long, channel: String?, callback: MessageListCallback?)

    fun queryMessageList(count: Long, userId: String?, peerId: String?, callback: MessageListCallback?)

    /**
     * 查询某条消息之前的 count 条消息
     */
    fun queryMessageList(count: Long, message: ChatMessage?, callback: MessageListCallback?)

    fun queryMessageList(count: Long, channel: String?, callback: MessageListCallback?)

    fun queryRecentReceiveMessage(userId: String?): ChatMessage?

    fun queryMessageByMessageId(messageId: String?): ChatMessage?

    fun deleteMessage(message: ChatMessage?)

    fun deleteMessageByChannel(channel: String?)
}
