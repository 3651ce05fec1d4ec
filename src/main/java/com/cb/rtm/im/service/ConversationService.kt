package com.cb.rtm.im.service

import a4.ServiceImpl
import c4.ConversationListCallback
import c4.UnreadCountListener
import com.cb.rtm.im.service.impl.ConversationServiceImpl
import chat.ChatMessage
import e4.Conversation

/**
 * Bound to ConversationServiceImpl through the annotation. The three getConversation overloads
 * differ only by parameter types, so callers passing nulls may need explicit types to pick one.
 * The list queries report results through ConversationListCallback instead of returning them.
 */
@ServiceImpl(impl = ConversationServiceImpl::class)
interface ConversationService {

    /**
     * 向数据库中添加一个会话信息
     *
     * @param conversation 要添加的会话
     */
    fun addConversation(conversation: Conversation?)

    /**
     * 更新新的会话信息
     *
     * @param conversation 要更新的会话
     */
    fun updateConversation(conversation: Conversation?)

    /**
     * 添加或者更新会话
     *
     * @param msg 对消息的处理
     */
    fun addOrUpdateConversation(msg: ChatMessage?, notify: Boolean = true)

    /**
     * 根据会话双方id获取会话id
     *
     * @param uid    会话的发起方
     * @param peerId 会话的目的id
     * @return 返回会话id
     */
    fun getChannelId(uid: String?, peerId: String?): String?

    // 设置正在聊天的用户
    fun setChatingUser(peerId: String?)

    // 移除正在聊天的用户
    fun removeChatingUser(peerId: String?)

    /**
     * Pairs with setChatingUser and removeChatingUser, so its answer depends on those calls being
     * made in matching pairs.
     */
    fun isChating(peerId: String?): Boolean

    /**
     * 根据会话双方id获取会话
     *
     * @param uid    会话的发起端
     * @param peerId 会话的目的端
     * @return 返回会话记录信息。
     */
    fun getConversation(uid: String?, peerId: String?): Conversation?

    /**
     * 获取某个时间点的未读数
     *
     * @param timeStamp 时间点
     * @param uid       用户id
     */
    fun getUnReadCountWithTime(uid: String?, timeStamp: Long): Int

    /**
     * 根据会话id获取会话
     *
     * @param channel 要查询的会话的id。
     * @return 根据会话id返回对应的会话信息
     */
    fun getConversation(channel: String?): Conversation?

    fun generateConversation(record: ChatMessage?): Conversation?
    fun generateConversation(userId: String?, peerId: String?): Conversation?

    /**
     * 获取某个用户的所有会话列表
     *
     * @param userId   当前用户的唯一id
     * @param listener 结果的回调函数
     */
    fun getAllConversation(userId: String, listener: ConversationListCallback?)

    /**
     * 获取当前用户的count个会话列表
     *
     * @param count    要获取的条数
     * @param userId   当前用户的唯一id
     * @param listener 结果的回调函数
     */
    fun getConversation(count: Long, userId: String, listener: ConversationListCallback?)

    /**
     * 获取从某个会话开始往上的count个会话列表
     *
     * @param count        要获取的条数
     * @param conversation 从哪个会话开始往上进行遍历
     * @param listener     结果的回调函数
     */
    fun getConversation(count: Long, conversation: Conversation, listener: ConversationListCallback?)

    /**
     * 根据会话id获取会话列表
     *
     * @param channels 要查询的会话id
     * @param listener 结果的回调函数
     */
    fun getConversationInChannel(channels: Array<String?>?, listener: ConversationListCallback?)

    /**
     * 根据聊天对象获取会话列表
     *
     * @param userId   当前用户的唯一id
     * @param peerId   要查询的聊天对象
     * @param listener 结果的回调函数
     */
    fun getConversationInPeerIds(userId: String?, peerId: Collection<String?>?, listener: ConversationListCallback?)

    /**
     * 根据channel删除某一条会话
     *
     * @param channel 对应会话的channel
     */
    fun deleteConversation(channel: String?)

    /**
     * 根据会话双方id删除某一条会话
     *
     * @param userId 当前用户的唯一id
     * @param peerId 对应会话的聊天对象
     */
    fun deleteConversation(userId: String, peerId: String?)

    /**
     * 删除对应的多个会话
     *
     * @param list 要删除的会话
     */
    fun deleteConversations(list: List<Conversation?>?)

    /**
     * 获取到当前用户的所有的未读数
     *
     * @return 当前用户的未读数
     */
    fun getUnReadCount(uid: String?): Int

    /**
     * 获取到当前用户的所有的未读数
     *
     * @param listener 结果的回调函数
     */
    fun getUnReadCount(uid: String?, listener: UnreadCountListener?)

    /**
     * 清除某一个会话的未读数
     *
     * @param peerId 会话的另一方id
     */
    fun clearUnReadCountByPeer(peerId: String?)

    /**
     * 清除所有的未读数
     */
    fun clearAllUnReadCount()
}
