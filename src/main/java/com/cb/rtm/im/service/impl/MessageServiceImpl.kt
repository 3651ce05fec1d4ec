/*
 * Stores, sends and reads one-to-one chat messages, using a local message table for persistence
 * and the RTM client for delivery. sendMessage builds a ChatMessage with generateIMMessage, saves
 * it as SENDING, and then the peer callback re-saves it with its final status, tells
 * MessageObserver, and updates the conversation. The list queries run on a background thread, take
 * the newest matching rows, re-sort them oldest first, decode each one, and hand the list to the
 * callback on the main thread. Deletes and the lookup by id clear the dao session so that later
 * reads come from the database and not from cached entities.
 */
package com.cb.rtm.im.service.impl

import com.cb.rtm.RtmManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.db.IMMessageDbManager
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.database.im.IMMessageDao
import com.library.common.handler.ThreadPool
import c4.MessageListCallback
import chat.ChatMessage
import chat.MessageContent
import io.agora.rtm.SendMessageOptions
import rtm.PeerMessageCallback
import java.util.UUID

/**
 * Every database call reaches its dao through IMMessageDbManager.ins, and the only other state
 * used is the current login user read from UserService.
 */
class MessageServiceImpl : MessageService {

    companion object {
        /**
         * 将消息信息通知到监听器
         */
        @JvmStatic
        fun notifyMessageListByMessage(callback: MessageListCallback?, list: List<ChatMessage>?) {
            // Runs on whichever thread calls it; the query methods call it from inside
            // runOnMainThread.
            callback?.onMessageList(list)
        }
    }

    override fun generateIMMessage(
        senderId: String?,
        peerId: String?,
        message: MessageContent
    ): ChatMessage {
        val chatMessage = ChatMessage()
        chatMessage.message_id = UUID.randomUUID().toString()
        // Uses the same helper as sendMessage and the userId/peerId overload of queryMessageList,
        // so the channel id written here matches the one those methods use.
        chatMessage.channel_id = MessageUtils.concatSortedIds(senderId, peerId)
        chatMessage.sender_id = senderId
        chatMessage.receiver_id = peerId
        chatMessage.time_stamp = System.currentTimeMillis()
        chatMessage.isRead = false
        chatMessage.message_type = message.identity()
        chatMessage.app_id = message.appId()
        chatMessage.content = message
        // Filled only after content is set, so raw_content is encoded from this message's content.
        chatMessage.raw_content = chatMessage.encodeContent()
        chatMessage.status = Status.SENDING
        chatMessage.sync_flag = "0"
        return chatMessage
    }

    override fun sendMessage(peerId: String?, message: MessageContent) {
        val currentUserId = IMCore.getService(UserService::class.java).getLoginUserId()
        val channelId = MessageUtils.concatSortedIds(currentUserId, peerId)
        // A null or empty channel id ends the call before anything is saved or sent.
        if (channelId.isNullOrEmpty()) return
        val rtmClient = RtmManager.ins.client
        val rtmMessage = rtmClient?.createMessage()

        // 生成需要发送的消息, ChatMessage是消息的实体，用于消息的持久化
        val imMessage = generateIMMessage(currentUserId, peerId, message)
        rtmMessage?.text = imMessage.encodeContent()
        SendMessageOptions()

        imMessage.status = Status.SENDING
        //执行持久化操作
        insertMessage(imMessage)
        val manager = RtmManager.ins
        // If the client is null, the safe call skips sending, no callback runs, and the saved row
        // keeps the SENDING status.
        manager.client?.sendMessageToPeer(peerId, rtmMessage, manager.options.value, PeerMessageCallback({ errorInfo: Int ->
            imMessage.status = if (errorInfo == 0) Status.SUCCESS else Status.FAIL
            updateMessage(imMessage)
            //将消息发送结果传给监听器
            MessageObserver.notifyResult(errorInfo, imMessage.status.name, imMessage)
            IMCore.getService(ConversationService::class.java)
                .addOrUpdateConversation(imMessage, true)
        }, manager))
    }

    /**
     * Decodes and then re-encodes raw_content before insertOrReplace, so the stored raw_content
     * always comes from the current content; a null message is ignored.
     */
    override fun insertMessage(message: ChatMessage?, notify: Boolean) {
        message ?: return
        MessageUtils.decodeContent(message)
        message.raw_content = message.encodeContent()
        IMMessageDbManager.ins.messageDao().insertOrReplace(message)
        if (notify) {
            MessageObserver.notifySendResult(message)
        }
    }

    /**
     * Re-encodes raw_content and writes the row with insertOrReplace, so it can also create a row
     * that was not stored before.
     */
    override fun updateMessage(message: ChatMessage?) {
        message ?: return
        message.raw_content = message.encodeContent()
        IMMessageDbManager.ins.messageDao().insertOrReplace(message)
    }

    /**
     * Runs the same write as the one-argument update, then tells the observer only when notify is
     * true.
     */
    override fun updateMessage(message: ChatMessage?, notify: Boolean) {
        message ?: return
        updateMessage(message)
        if (notify) {
            MessageObserver.notifySendResult(message)
        }
    }

    /**
     * Returns only rows in the channel whose message_type is 1; an empty channel gives the
     * callback null on the calling thread.
     */
    override fun queryTextMessageList(
        count: Long,
        channel: String?,
        callback: MessageListCallback?
    ) {
        //从数据库中查询chatMessage
        if (channel.isNullOrEmpty()) {
            callback?.onMessageList(null)
            return
        }
        ThreadPool.runInBackground {
            var messageList: MutableList<ChatMessage>? = null

            // 0L times count is always 0, so each call reads from the newest row.
            var offset = 0L * count
            messageList = if (channel.isNullOrEmpty()) null else {
                val time = System.currentTimeMillis()
                // Takes up to count rows with time_stamp at or before now, newest first; with
                // count 20 and 50 stored rows, the 20 latest come back.
                IMMessageDbManager.ins.messageDao().queryBuilder()
                    .where(
                        IMMessageDao.Properties.Channel_id.eq(channel),
                        IMMessageDao.Properties.Message_type.eq(1),
                        IMMessageDao.Properties.Time_stamp.le(time)
                    )
                    .orderDesc(IMMessageDao.Properties.Time_stamp)
                    .offset(offset.toInt()).limit(count.toInt()).list()
            }
            if (messageList != null && messageList.size > 1) {
                // Reverses the descending query order so the callback gets messages oldest first.
                messageList.sortWith { o1, o2 -> o1.time_stamp.compareTo(o2.time_stamp) }
            }
            messageList?.forEach { MessageUtils.decodeContent(it) }
            ThreadPool.runOnMainThread { notifyMessageListByMessage(callback, messageList) }
        }
    }

    override fun queryMessageList(
        count: Long,
        userId: String?,
        peerId: String?,
        callback: MessageListCallback?
    ) {
        queryMessageList(count, MessageUtils.concatSortedIds(userId, peerId), callback)
    }

    /**
     * Pages backward from an anchor message: rows in its channel at or before its time_stamp,
     * excluding the anchor itself by message_id. Rows that share its timestamp are still included.
     */
    override fun queryMessageList(count: Long, message: ChatMessage?, callback: MessageListCallback?) {
        //从数据库中查询chatMessage
        if (message == null) {
            callback?.onMessageList(null)
            return
        }
        ThreadPool.runInBackground {
            var messageList =
                IMMessageDbManager.ins.messageDao().queryBuilder().where(
                    IMMessageDao.Properties.Channel_id.eq(message.channel_id),
                    IMMessageDao.Properties.Time_stamp.le(message.time_stamp),
                    IMMessageDao.Properties.Message_id.notEq(message.message_id)
                ).orderDesc(IMMessageDao.Properties.Time_stamp).limit(count.toInt()).list()
            if (messageList != null && messageList.size > 1) {
                messageList.sortWith { o1, o2 -> o1.time_stamp.compareTo(o2.time_stamp) }
            }
            messageList?.forEach { MessageUtils.decodeContent(it) }
            ThreadPool.runOnMainThread { notifyMessageListByMessage(callback, messageList) }
        }
    }

    /**
     * Builds the message itself and stores it as SUCCESS without sending it, unlike sendMessage,
     * which starts at SENDING.
     */
    override fun insertMessage(
        senderId: String?,
        peerId: String?,
        message: MessageContent,
        notify: Boolean
    ) {
        val chatMessage = generateIMMessage(senderId, peerId, message)
        chatMessage.status = Status.SUCCESS
        MessageUtils.decodeContent(chatMessage)
        chatMessage.raw_content = chatMessage.encodeContent()
        IMMessageDbManager.ins.messageDao().insertOrReplace(chatMessage)
        if (notify) {
            MessageObserver.notifySendResult(chatMessage)
        }
    }

    /**
     * Works the same way as queryTextMessageList but keeps every message_type.
     */
    override fun queryMessageList(
        count: Long,
        channel: String?,
        callback: MessageListCallback?
    ) {
        //从数据库中查询chatMessage
        if (channel.isNullOrEmpty()) {
            callback?.onMessageList(null)
            return
        }
        ThreadPool.runInBackground {
            var messageList: MutableList<ChatMessage>? = null

            var offset = 0L * count
            messageList = if (channel.isNullOrEmpty()) null else {
                val time = System.currentTimeMillis()
                IMMessageDbManager.ins.messageDao().queryBuilder()
                    .where(
                        IMMessageDao.Properties.Channel_id.eq(channel),
                        IMMessageDao.Properties.Time_stamp.le(time)
                    )
                    .orderDesc(IMMessageDao.Properties.Time_stamp)
                    .offset(offset.toInt()).limit(count.toInt()).list()
            }
            if (messageList != null && messageList.size > 1) {
                messageList.sortWith { o1, o2 -> o1.time_stamp.compareTo(o2.time_stamp) }
            }
            messageList?.forEach { MessageUtils.decodeContent(it) }
            ThreadPool.runOnMainThread { notifyMessageListByMessage(callback, messageList) }
        }
    }

    /**
     * Runs on the caller's thread and picks the row with the highest Id sent to userId, so it is
     * ordered by insertion and not by time_stamp.
     */
    override fun queryRecentReceiveMessage(userId: String?): ChatMessage? {
        //从数据库中查询chatMessage
        val list = IMMessageDbManager.ins.messageDao().queryBuilder().where(IMMessageDao.Properties.Receiver_id.eq(userId))
            .orderDesc(IMMessageDao.Properties.Id).limit(1).list()
        return if (list.isNullOrEmpty()) null else list[0]
    }

    override fun queryMessageByMessageId(messageId: String?): ChatMessage? {
        // Clears the session's cached entities so the query below reads the row from the database.
        IMMessageDbManager.ins.daoSession.clear()
        val array = if (messageId.isNullOrEmpty()) null
        else IMMessageDbManager.ins.messageDao().queryBuilder()
            .where(IMMessageDao.Properties.Message_id.eq(messageId)).limit(1).list()
        val message = if (array.isNullOrEmpty()) null else array[0]
        MessageUtils.decodeContent(message)
        return message
    }

    override fun deleteMessage(message: ChatMessage?) {
        message ?: return
        IMMessageDbManager.ins.let {
            // This bulk delete does not detach cached entities, so the session is cleared next to
            // stop later reads from returning removed messages.
            it.daoSession.queryBuilder(ChatMessage::class.java)
                .where(IMMessageDao.Properties.Message_id.eq(message.message_id)).buildDelete()
                .executeDeleteWithoutDetachingEntities()
            it.daoSession.clear()
        }
    }

    override fun deleteMessageByChannel(channel: String?) {
        // Does nothing for a null or empty channel; otherwise it removes every row in that
        // channel.
        if (channel.isNullOrEmpty()) return
        IMMessageDbManager.ins.let {
            it.daoSession.queryBuilder(ChatMessage::class.java)
                .where(IMMessageDao.Properties.Channel_id.eq(channel)).buildDelete()
                .executeDeleteWithoutDetachingEntities()
            it.daoSession.clear()
        }
    }

}
