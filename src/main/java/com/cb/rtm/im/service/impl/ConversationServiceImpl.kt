/*
 * Stores conversation rows in the Conversation table keyed by a channel id built from the two user
 * ids, and updates each row's last message, timestamp, type and unread count as messages arrive.
 * Writes that change what the list shows are announced to MsgServiceObserverImpl on the main
 * thread, while list queries run in the background and hand their results back on the main thread.
 * An in-memory set of peers whose chat is open decides whether a received message raises the
 * unread count.
 */
package com.cb.rtm.im.service.impl

import c4.ConversationListCallback
import c4.UnreadCountListener
import chat.ChatMessage
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.db.ConversationDbManager
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.database.im.ConversationDao
import com.library.common.handler.ThreadPool
import e4.Conversation

/**
 * Conversations live in the Conversation table, one row per channel (both user ids sorted and
 * joined). Changes and deletions are passed to the MsgServiceObserver's listeners.
 */
class ConversationServiceImpl : ConversationService {

    /** Peers whose chat screen is open; their messages do not count as unread. */
    private val chatingUsers = mutableSetOf<String>()

    private fun dao(): ConversationDao = ConversationDbManager.ins.conversationDao()

    private fun loginUserId(): String? = IMCore.getService(UserService::class.java).getLoginUserId()

    /**
     * Listeners hear changes only on the main thread, whatever thread the write ran on.
     */
    private fun notifyChange(conversation: Conversation) {
        ThreadPool.runOnMainThread { MsgServiceObserverImpl.notifyConversationChange(conversation) }
    }

    /**
     * An empty deletion is not announced.
     */
    private fun notifyDelete(list: List<Conversation>) {
        if (list.isEmpty()) return
        ThreadPool.runOnMainThread { MsgServiceObserverImpl.notifyConversationDelete(list) }
    }

    /**
     * Stores the row without notifying listeners, unlike updateConversation.
     */
    override fun addConversation(conversation: Conversation?) {
        conversation ?: return
        dao().insertOrReplace(conversation)
    }

    override fun updateConversation(conversation: Conversation?) {
        conversation ?: return
        dao().insertOrReplace(conversation)
        notifyChange(conversation)
    }

    override fun addOrUpdateConversation(msg: ChatMessage?, notify: Boolean) {
        msg ?: return
        // Uses the stored row for the message's channel, or builds a new one; when neither works
        // (no channel can be built from sender and receiver), nothing is stored.
        val conversation = getConversation(msg.channel_id) ?: generateConversation(msg) ?: return
        val me = loginUserId()
        val peerId = conversation.peer_id
        // A message with no content gives an empty preview.
        conversation.lastMessage = msg.content?.short_content() ?: ""
        conversation.timestamp = msg.time_stamp
        conversation.type = msg.message_type
        // Only a message sent to me by someone else, not yet read, while that peer's chat screen
        // is closed counts as unread; e.g. an unread text from peer B with B's chat closed takes
        // unreadCount from 2 to 3, while my own message or one arriving with B's chat open leaves
        // it at 2.
        if (msg.sender_id != me && msg.receiver_id == me && !isChating(peerId) && !msg.isRead) {
            conversation.unreadCount++
        }
        dao().insertOrReplace(conversation)
        if (notify) notifyChange(conversation)
    }

    /**
     * The ids are sorted before joining, so either order of the same two ids names the same
     * conversation.
     */
    override fun getChannelId(uid: String?, peerId: String?): String? = MessageUtils.concatSortedIds(uid, peerId)

    /**
     * Every access to the set locks it, so it can be changed and read from several threads.
     */
    override fun setChatingUser(peerId: String?) {
        peerId ?: return
        synchronized(chatingUsers) { chatingUsers.add(peerId) }
    }

    override fun removeChatingUser(peerId: String?) {
        peerId ?: return
        synchronized(chatingUsers) { chatingUsers.remove(peerId) }
    }

    override fun isChating(peerId: String?): Boolean {
        peerId ?: return false
        return synchronized(chatingUsers) { chatingUsers.contains(peerId) }
    }

    override fun getConversation(uid: String?, peerId: String?): Conversation? = getConversation(getChannelId(uid, peerId))

    /**
     * Sums the unread counts of the user's conversations not marked hidden whose timestamp is at
     * or after timeStamp; an empty uid gives 0.
     */
    override fun getUnReadCountWithTime(uid: String?, timeStamp: Long): Int {
        if (uid.isNullOrEmpty()) return 0
        return dao().queryBuilder().where(
            ConversationDao.Properties.User_id.eq(uid),
            ConversationDao.Properties.Hidden.eq(false),
            ConversationDao.Properties.Timestamp.ge(timeStamp)
        ).list().sumOf { it.unreadCount }
    }

    override fun getConversation(channel: String?): Conversation? {
        if (channel.isNullOrEmpty()) return null
        // Looks the row up by ConversationId and returns the first match, or null for an empty
        // channel.
        return dao().queryBuilder().where(ConversationDao.Properties.ConversationId.eq(channel)).limit(1).list().firstOrNull()
    }

    override fun generateConversation(record: ChatMessage?): Conversation? {
        record ?: return null
        val me = loginUserId()
        // The peer is whichever side of the message is not the logged-in user.
        val peerId = if (record.sender_id == me) record.receiver_id else record.sender_id
        return generateConversation(me, peerId)
    }

    override fun generateConversation(userId: String?, peerId: String?): Conversation? {
        val channel = getChannelId(userId, peerId)
        if (channel.isNullOrEmpty()) return null
        // The new row is only built here, stamped with the current time; callers decide whether to
        // store it.
        return Conversation().apply {
            conversationId = channel
            user_id = userId
            peer_id = peerId
            timestamp = System.currentTimeMillis()
        }
    }

    /**
     * Runs the query in the background, then delivers the rows to the listener on the main thread.
     */
    private fun queryAsync(listener: ConversationListCallback?, query: () -> List<Conversation>) {
        ThreadPool.runInBackground {
            val list = query()
            ThreadPool.runOnMainThread { notifyPeerConversations(listener, list) }
        }
    }

    override fun getAllConversation(userId: String, listener: ConversationListCallback?) {
        queryAsync(listener) {
            dao().queryBuilder().where(ConversationDao.Properties.User_id.eq(userId))
                .orderDesc(ConversationDao.Properties.Timestamp).list()
        }
    }

    override fun getConversation(count: Long, userId: String, listener: ConversationListCallback?) {
        queryAsync(listener) {
            dao().queryBuilder().where(ConversationDao.Properties.User_id.eq(userId))
                .orderDesc(ConversationDao.Properties.Timestamp).limit(count.toInt()).list()
        }
    }

    /**
     * Paging: returns up to count conversations strictly older than the given one, newest first,
     * so passing the last row of one page yields the next page.
     */
    override fun getConversation(count: Long, conversation: Conversation, listener: ConversationListCallback?) {
        queryAsync(listener) {
            dao().queryBuilder().where(
                ConversationDao.Properties.User_id.eq(conversation.user_id),
                ConversationDao.Properties.Timestamp.lt(conversation.timestamp)
            ).orderDesc(ConversationDao.Properties.Timestamp).limit(count.toInt()).list()
        }
    }

    override fun getConversationInChannel(channels: Array<String?>?, listener: ConversationListCallback?) {
        // Null entries are dropped; when none are left, the listener gets an empty list and no
        // query runs.
        val ids = channels?.filterNotNull().orEmpty()
        queryAsync(listener) {
            if (ids.isEmpty()) emptyList()
            else dao().queryBuilder().where(ConversationDao.Properties.ConversationId.`in`(ids))
                .orderDesc(ConversationDao.Properties.Timestamp).list()
        }
    }

    override fun getConversationInPeerIds(userId: String?, peerId: Collection<String?>?, listener: ConversationListCallback?) {
        val ids = peerId?.filterNotNull().orEmpty()
        queryAsync(listener) {
            if (userId.isNullOrEmpty() || ids.isEmpty()) emptyList()
            else dao().queryBuilder().where(
                ConversationDao.Properties.User_id.eq(userId),
                ConversationDao.Properties.Peer_id.`in`(ids)
            ).orderDesc(ConversationDao.Properties.Timestamp).list()
        }
    }

    override fun deleteConversation(channel: String?) {
        val conversation = getConversation(channel) ?: return
        deleteConversations(listOf(conversation))
    }

    override fun deleteConversation(userId: String, peerId: String?) {
        deleteConversation(getChannelId(userId, peerId))
    }

    /**
     * Nulls are removed; the rest are deleted in one transaction and then announced together.
     */
    override fun deleteConversations(list: List<Conversation?>?) {
        val items = list?.filterNotNull().orEmpty()
        if (items.isEmpty()) return
        dao().deleteInTx(items)
        notifyDelete(items)
    }

    override fun getUnReadCount(uid: String?): Int {
        if (uid.isNullOrEmpty()) return 0
        return dao().queryBuilder().where(
            ConversationDao.Properties.User_id.eq(uid),
            ConversationDao.Properties.Hidden.eq(false)
        ).list().sumOf { it.unreadCount }
    }

    override fun getUnReadCount(uid: String?, listener: UnreadCountListener?) {
        ThreadPool.runInBackground {
            val count = getUnReadCount(uid)
            // The count reaches the listener through ChatDispatchRunnable on the main thread.
            ThreadPool.runOnMainThread(ChatDispatchRunnable(listener, count, 0))
        }
    }

    override fun clearUnReadCountByPeer(peerId: String?) {
        val conversation = getConversation(loginUserId(), peerId) ?: return
        // Already zero: no write and no change notification.
        if (conversation.unreadCount == 0) return
        conversation.unreadCount = 0
        updateConversation(conversation)
    }

    /**
     * Only rows with unread messages are reset, written in one transaction, and each is then
     * announced on its own.
     */
    override fun clearAllUnReadCount() {
        val uid = loginUserId() ?: return
        val list = dao().queryBuilder().where(
            ConversationDao.Properties.User_id.eq(uid),
            ConversationDao.Properties.UnreadCount.gt(0)
        ).list()
        list.forEach { it.unreadCount = 0 }
        dao().updateInTx(list)
        list.forEach { notifyChange(it) }
    }

    companion object {
        @JvmStatic
        fun notifyUnReadCount(listener: UnreadCountListener?, count: Int) {
            listener?.onUnreadCount(count)
        }

        @JvmStatic
        fun notifyPeerConversations(listener: ConversationListCallback?, list: List<Conversation?>?) {
            // Null rows are removed before delivery; a null list reaches the listener as null.
            listener?.onResult(list?.filterNotNull()?.toMutableList())
        }
    }
}
