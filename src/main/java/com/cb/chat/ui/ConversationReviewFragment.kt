/*
 * Shows recent conversations in one recycler split into two stacked sections: a header adapter for
 * the official account's conversation and a list adapter for every other visible conversation. The
 * base fragment delivers the full list through getRecentConversation, which routes it through
 * handleStrangerAndOffice. Single changes arrive through the onConversation callbacks: each is
 * removed if hidden, sent to the header if it belongs to the official account, and otherwise added
 * to the list. The recycler setup in initData reads viewBinding, so initViewBinding must have run
 * first or the recycler gets no layout manager or adapter. Resume and pause both send analytics
 * events, and pause may also clear old conversations.
 */
package com.cb.chat.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.chat.R
import com.cb.chat.adapter.ConversationHeaderReviewAdapter
import com.cb.chat.adapter.ConversationAdapter
import com.cb.chat.databinding.FragmentConversationReviewBinding
import com.cb.chat.dialog.ClearConversationDialog
import com.cb.chat.dialog.MessageMoreFuncDialog
import com.cb.im.RecentConversationFragment
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.library.common.ext.gone
import com.library.common.user.ConfigCenter
import com.library.common.user.StatusManager

import e4.Conversation

import session.UserSession

import analytics2.AnalyticsTracker

@Route(path = "/im/chat/review/fragment")
class ConversationReviewFragment : RecentConversationFragment() {
    /**
     * Stays null until initViewBinding runs. Every use is null-safe, so calls made before binding
     * do nothing.
     */
    private var viewBinding: FragmentConversationReviewBinding? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var conversationHeaderAdapter: ConversationHeaderReviewAdapter? = null
    /**
     * Both adapters are created in initData and stay null if the fragment had no context at that
     * point.
     */
    private var conversationAdapter: ConversationAdapter? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_conversation_review
    }

    /**
     * After each full list is handled, updateParentUserNum receives the list adapter's count,
     * which excludes the header section.
     */
    override fun getRecentConversation(list: MutableList<Conversation>?) {
        handleStrangerAndOffice(list)
        conversationAdapter?.let { updateParentUserNum(it.itemCount) }
    }

    override fun initData() {
        super.initData()
        // With no context, manager is null and DelegateAdapter is still constructed with that
        // null.
        val manager = context?.let { VirtualLayoutManager(it) }
        viewBinding?.recyclerView?.layoutManager = manager
        conversationAdapter = context?.let { ConversationAdapter(it, officeAccount()) }
        conversationHeaderAdapter = context?.let { ConversationHeaderReviewAdapter(it, officeAccount()) }
        delegateAdapter = DelegateAdapter(manager)
        // The order of this list sets the section order, so the header is drawn above the
        // conversation list.
        val adapters = ArrayList<DelegateAdapter.Adapter<*>?>()
        adapters.add(conversationHeaderAdapter)
        adapters.add(conversationAdapter)
        delegateAdapter?.setAdapters(adapters)
        viewBinding?.recyclerView?.adapter = delegateAdapter
        // Seeds the header with a blank Conversation so the section has an item before any
        // official conversation is known.
        conversationHeaderAdapter?.add(Conversation())
        // Runs only after the adapters are attached, so the first results have somewhere to land.
        refreshRecentConversation()
        conversationAdapter?.setItemClickListener(object : ConversationAdapter.ItemClickListener {
            override fun onConversationClick(conversation: Conversation) {
                // Conversations whose pushType is "999" open StrangerActivity with no peer id. All
                // others open a chat with their peer_id.
                if (conversation.pushType != "999") {
                    context?.let {
                        ChattingActivity.start(
                            it, conversation
                                .peer_id
                        )
                    }
                } else {
                    val intent = Intent(context, StrangerActivity::class.java)
                    context?.startActivity(intent)
                }
                // The click event is logged for both branches, after the navigation has started.
                val data: MutableMap<String, Any?> = LinkedHashMap()
                data["source_page"] = "im_list_page_all"
                data["anchor_id"] = conversation.peer_id
                AnalyticsTracker.trackEvent("click_msg", data)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Hides the refresh button inside the empty-state view.
        viewBinding?.stateLayout?.noContentView?.findViewById<TextView>(R.id.tv_refresh)?.run { gone() }
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentConversationReviewBinding.bind(it) }
    }

    /**
     * Order of checks matters. A hidden conversation is removed even if it is the official
     * account, and a visible official conversation never reaches the list adapter through this
     * path.
     */
    override fun onConversationChange(conversation: Conversation) {
        if (conversation.hidden) {
            removeConversation(conversation.peer_id)
        } else if (conversation.peer_id == officeAccount()) {
            conversationHeaderAdapter?.updateOfficial(conversation)
        } else {
            receiveConversation(conversation)
        }
        conversationAdapter?.let { updateParentUserNum(it.itemCount) }
    }

    override fun onConversationRemove(peerId: String?) {
        removeConversation(peerId)
        conversationAdapter?.let { updateParentUserNum(it.itemCount) }
    }

    /**
     * Removal goes straight to the list adapter. The empty-state view is not re-evaluated here.
     */
    override fun onDeleteConversation(list: MutableList<Conversation>?) {
        conversationAdapter?.removeConversation(list)
        conversationAdapter?.let { updateParentUserNum(it.itemCount) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onListenerChargeSuccess() {

    }

    /**
     * If several entries match the official account, the last one wins. Each match is forced
     * visible with showProfile off. updateConversation is called even when nothing matched, and it
     * then receives null. The filter that follows drops hidden entries and the official account.
     * For example, [official, A hidden, B] yields [B].
     */
    private fun handleStrangerAndOffice(list: MutableList<Conversation>?) {
        Log.i("RecentPresenter", "handleStrangerAndOffice size:" + list?.size)
        val officeAccount = officeAccount()
        var officialConversation: Conversation? = null
        list?.forEach {
            if (it.peer_id == officeAccount) {
                it.showProfile = false
                it.hidden = false
                officialConversation = it
            }
        }
        val service: ConversationService = IMCore.getService(ConversationService::class.java) as ConversationService
        service.updateConversation(officialConversation)
        officialConversation?.let {
            conversationHeaderAdapter?.updateOfficial(it)
        }

        // The official account is shown in the header, so it is left out of the list
        val conversationList = list?.filter { it.hidden.not() && it.peer_id != officeAccount }?.toMutableList() ?: mutableListOf()
        Log.i("RecentPresenter", "handleStrangerAndOffice size:" + conversationList.size)
        Log.i("RecentPresenter", "handleStrangerAndOffice thread:" + Thread.currentThread())
        receiveConversationList(conversationList)
    }

    /**
     * Reads the configured official account again on every call, so a config change takes effect
     * at the next use.
     */
    private fun officeAccount() = ConfigCenter.instance.getOfficeAccount()

    private fun handlerStranger() {
        val service: ConversationService = IMCore.getService(ConversationService::class.java) as ConversationService
        service.getAllConversation(UserSession.getInstance().uid, ConversationListCallback())
    }

    /**
     * A null or empty list only re-evaluates the empty state. Items already in the adapter are
     * left as they are.
     */
    private fun receiveConversationList(conversationList: MutableList<Conversation>?) {
        Log.i("RecentPresenter", "receiveConversationList thread:" + Thread.currentThread() + " start")
        if (conversationList.isNullOrEmpty()) {
            showOrHideNullLayout()
            return
        }
        conversationAdapter?.let {
            it.addConversationList(conversationList)
            showOrHideNullLayout()
            Log.i("RecentPresenter", "receiveConversationList thread:" + Thread.currentThread() + " end")
        } ?: apply {
            showOrHideNullLayout()
        }
    }

    /**
     * If either the conversation or the adapter is null, nothing happens, and the empty state is
     * not refreshed.
     */
    private fun receiveConversation(conversation: Conversation?) {
        conversation?.let { con ->
            conversationAdapter?.let {
                it.addConversation(con)
                showOrHideNullLayout()
            }
        }
    }

    /**
     * A null peerId skips the removal but still refreshes the empty state.
     */
    fun removeConversation(peerId: String?) {
        val adapter: ConversationAdapter? = conversationAdapter
        peerId?.let {
            adapter?.removeConversationByUserId(it)
        }
        showOrHideNullLayout()
    }

    /**
     * Counts both sections together. If delegateAdapter is null, the count is treated as
     * non-empty, so showContent is called.
     */
    private fun showOrHideNullLayout() {
        (delegateAdapter?.itemCount?.let { it <= 0 } ?: false).let {
            if (it) {
                viewBinding?.stateLayout?.noContentView
            } else {
                viewBinding?.stateLayout?.showContent()
            }
        }
    }

    fun showMoreDialog() {
        val dialog = MessageMoreFuncDialog()
        // Any option the dialog reports leads to the clear-conversation confirmation. The clicked
        // view is ignored.
        dialog.setOptionClickListener(object : MessageMoreFuncDialog.OptionClickListener {
            override fun onOptionSelected(view: View) {
                showClearConversationDialog()
            }
        })
        dialog.showDialog(context, null)
    }

    private fun showClearConversationDialog() {
        val dialog = ClearConversationDialog()
        // Deletion happens only when the user confirms in the dialog.
        dialog.setConfirm{
            deleteThan7DayConversation()
        }
        dialog.showDialog(context, null)
    }

    override fun onResume() {
        super.onResume()
        val data: MutableMap<String, Any?> = LinkedHashMap()
        data["list_name"] = "all"
        AnalyticsTracker.trackEvent("im_list_page", data)
    }

    override fun onPause() {
        super.onPause()
        // Auto-clearing runs before the leave event is logged. stayDuration comes from the base
        // fragment.
        autoClearConversationThan7()
        val data: MutableMap<String, Any?> = LinkedHashMap()
        data["stay_duration"] = stayDuration
        data["list_name"] = "all"
        AnalyticsTracker.trackEvent("left_im_list_page", data)
    }

    private fun autoClearConversationThan7() {
        // The preference defaults to false, so auto-clearing is off until the key is set to true.
        if (StatusManager.instance.prefs.getBoolean("auto_clear_conversation", false)) {
            deleteThan7DayConversation()
        }
    }

    private fun updateParentUserNum(count: Int) {
    }

}
