/*
 * Base screen for recent conversations: it connects a RecentConversationPresenter's live data to
 * abstract callbacks that subclasses implement, and reacts to event-bus messages about top-ups and
 * block changes. initView asks for event-bus use. initData then subscribes to the presenter's
 * list, change and deletion streams and reports the message point. Refresh and seven-day cleanup
 * only delegate to the presenter. Block updates are written onto the stored conversation, saved
 * through ConversationService and then passed to onConversationChange.
 */
package com.cb.im

import android.os.Bundle
import android.view.View
import com.cb.base.framework.BaseFragment2
import com.cb.im.presenter.RecentConversationPresenter
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.net.httpworker.entity.Block
import event.EventMessage
import e4.Conversation
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import binder.ActivityBinder

abstract class RecentConversationFragment : BaseFragment2<RecentConversationPresenter, ActivityBinder>() {
    override fun createPresenter(): RecentConversationPresenter? = initPresenter(RecentConversationPresenter::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        // Asks the base fragment to use the event bus; onReceiveZEvent depends on that to receive
        // any EventMessage.
        setNeedEventBus(true)
    }

    override fun initViewBinding(rootView: View?) {}
    override fun initData() {
        // observeForever binds these observers to no lifecycle owner, so they fire in any fragment
        // state; if the presenter is null, nothing is subscribed.
        presenter?.conversationListData?.observeForever(this::getRecentConversation)
        presenter?.conversationChangeData?.observeForever(this::onConversationChange)
        presenter?.deletedConversationData?.observeForever(this::onDeleteConversation)
        presenter?.reportMessagePoint()
    }

    fun refreshRecentConversation() {
        presenter?.getRecentConversation()
    }


    //删除七天前的消息
    fun deleteThan7DayConversation() {
        presenter?.clearConversationThan7()
    }

    // 9001：充值成功通知；9015：拉黑状态更新
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        if (event == null) {
            return
        }
        if (9001 == event.code) {
            onListenerChargeSuccess()
        } else if (9015 == event.code) {
            // The first argument is taken as a Block, whose uid names the peer and whose block
            // flag is the new state.
            val block = event.args[0] as Block
            val service = IMCore.getService(ConversationService::class.java)
            // The conversation is looked up with the current user's uid as owner and the block
            // target as peer; the result is null when no such conversation exists.
            var currentConversation = service.getConversation(UserSession.getInstance().uid, block.uid)
            if (currentConversation != null) {
                currentConversation.isBlocked = block.block
            }
            // Blocking resets the unread count to 0, while unblocking leaves the count as it was.
            if (block.block) {
                if (currentConversation != null) {
                    currentConversation.unreadCount = 0
                }
            }
            val service1 = IMCore.getService(ConversationService::class.java)
            // The update call runs whether or not the lookup found a conversation.
            service1.updateConversation(currentConversation)
            if (currentConversation != null) {
                // Subclasses hear of the change only when a conversation was found.
                onConversationChange(currentConversation)
            }
        }
    }

    /**
     * 查看到了充值的信息
     */
    abstract fun onListenerChargeSuccess()

    /**
     * 监听到会话删除
     */
    abstract fun onDeleteConversation(list: MutableList<Conversation>?)

    /**
     * 监听到会话跟新
     */
    abstract fun onConversationChange(conversation: Conversation)

    /**
     * 监听到会话移除
     */
    abstract fun onConversationRemove(peerId: String?)

    /**
     * 获取会话
     */
    abstract fun getRecentConversation(list: MutableList<Conversation>?)

    /**
     * Static adapters for callers holding a read-only List: each copies it into a mutable list, or
     * passes null, before forwarding to the matching abstract callback.
     */
    companion object {
        /** The recent conversations arrived (app.ui.callbacks.ProfileListObserver 1). */
        @JvmStatic
        fun onConversationsChanged(fragment: RecentConversationFragment, list: List<Conversation>?) =
            fragment.getRecentConversation(list?.toMutableList())

        /** Conversations were deleted (app.ui.callbacks.InvitedUnionObserver 1). */
        @JvmStatic
        fun onListChanged(fragment: RecentConversationFragment, list: List<Conversation>?) =
            fragment.onDeleteConversation(list?.toMutableList())
    }
}
