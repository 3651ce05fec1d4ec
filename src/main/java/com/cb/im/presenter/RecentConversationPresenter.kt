/*
 * Registers itself as a conversation-change observer when constructed and unregisters in
 * onCleared, so its lifetime bounds the subscription. Loads come from ConversationService for the
 * current UserSession uid and land in three MutableLiveData fields the UI observes.
 * clearConversationThan7 reads the same list, then deletes messages per channel before deleting
 * the conversations.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsTracker
import binder.ActivityBinder
import c4.ConversationListCallback
import com.cb.base.framework.BaseUIPresenter
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import e4.Conversation
import f4.ConversationChangeListener
import session.UserSession

/**
 * Recent-conversation list of the logged-in user, read from the local IM store: the full list,
 * each changed conversation and each deleted batch are published as LiveData.
 */
class RecentConversationPresenter : BaseUIPresenter<ActivityBinder>(), ConversationChangeListener {

    /**
     * Holds the whole list from getRecentConversation; it is never set to null, and an absent
     * result becomes an empty list.
     */
    val conversationListData = MutableLiveData<MutableList<Conversation>>()
    val conversationChangeData = MutableLiveData<Conversation>()
    val deletedConversationData = MutableLiveData<MutableList<Conversation>>()

    /**
     * Looked up from IMCore on every access rather than cached.
     */
    private val conversationService: ConversationService
        get() = IMCore.getService(ConversationService::class.java)

    init {
        IMCore.getService(MsgServiceObserver::class.java).observerConversationChange(this, true)
    }

    override fun start() {}

    override fun onDetach() {}

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init; false removes this observer.
        IMCore.getService(MsgServiceObserver::class.java).observerConversationChange(this, false)
    }

    override fun onConversationChange(conversation: Conversation?) {
        // A null change is dropped without publishing.
        conversation ?: return
        runConversationChange(this, conversation)
    }

    override fun onConversationDelete(list: MutableList<Conversation>?) {
        // Publishes a copy, or an empty list for null, so observers never see null.
        deletedConversationData.value = list?.toMutableList() ?: mutableListOf()
    }

    fun getRecentConversation() {
        conversationService.getAllConversation(UserSession.getInstance().uid, object : ConversationListCallback {
            override fun onResult(conversationList: MutableList<Conversation>?) {
                // Setting value calls setValue, which LiveData accepts only on the main thread.
                conversationListData.value = conversationList?.toMutableList() ?: mutableListOf()
            }
        })
    }

    /** Reports the current unread total of the logged-in user. */
    fun reportMessagePoint() {
        val count = conversationService.getUnReadCount(UserSession.getInstance().uid)
        AnalyticsTracker.trackEvent("im_unread_count", mapOf("count" to count))
    }

    /** Deletes the conversations (and their messages) whose last message is older than 7 days. */
    fun clearConversationThan7() {
        // Seven days is 604,800,000 ms; with now at 1,000,000,000,000 the limit is
        // 999,395,200,000.
        val limit = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000
        conversationService.getAllConversation(UserSession.getInstance().uid, object : ConversationListCallback {
            override fun onResult(conversationList: MutableList<Conversation>?) {
                // Keeps timestamps from 1 up to limit minus 1, so a zero timestamp is never
                // deleted; a null list does nothing.
                val old = conversationList?.filter { it.timestamp in 1 until limit } ?: return
                if (old.isEmpty()) return
                val messageService = IMCore.getService(MessageService::class.java)
                // Messages go first, by each conversation's id, then the conversations in one
                // batch.
                old.forEach { messageService.deleteMessageByChannel(it.conversationId) }
                conversationService.deleteConversations(old)
            }
        })
    }

    companion object {
        /** Publishes a changed conversation (com.applovin.exoplayer2.drm.TaskRunnable kind 2). */
        @JvmStatic
        fun runConversationChange(presenter: RecentConversationPresenter, conversation: Conversation) {
            presenter.conversationChangeData.value = conversation
        }
    }
}
