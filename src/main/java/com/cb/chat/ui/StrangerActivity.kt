/*
 * Shows the current user's stranger conversations in a list and keeps that list in step with live
 * conversation changes. initData loads all conversations once. It keeps only those that are
 * strangers, not blocked and not from the office account, and fills the adapter. It then registers
 * this activity as a change listener, which onDestroy unregisters. Later changes and block events
 * pass through onConversationChange, which applies the same three rules. The clear-unread button
 * opens a confirm dialog whose confirm clears the unread count for every peer in the adapter's
 * list.
 */
package com.cb.chat.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.basics.AppAlertDialog
import com.cb.chat.R
import com.cb.chat.adapter.StrangerAdapter
import com.cb.chat.databinding.ActivityStrangerBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.Block
import event.EventMessage
import e4.Conversation
import c4.ConversationListCallback
import f4.ConversationChangeListener
import session.UserSession
import com.library.common.user.ConfigCenter
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import binder.ActivityBinder
import org.greenrobot.eventbus.ThreadMode

class StrangerActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>(), ConversationChangeListener {
    /**
     * Null until initViewBinding receives a non-null view, so every use goes through safe calls.
     */
    var viewBinding: ActivityStrangerBinding? = null
    var strangeAdapter: StrangerAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_stranger
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        viewBinding = view?.let { ActivityStrangerBinding.bind(it) }
    }

    override fun initData() {
        toolBarTitle.text = getString(R.string.stranger_message)
        val manager = LinearLayoutManager(this)
        viewBinding?.recyclerView?.layoutManager = manager
        strangeAdapter = StrangerAdapter(this)
        viewBinding?.recyclerView?.adapter = strangeAdapter
        val conversationService = IMCore.getService(ConversationService::class.java) as ConversationService
        conversationService.getAllConversation(UserSession.getInstance().uid, object : ConversationListCallback {
            override fun onResult(conversationList: List<Conversation>?) {
                // For example, an unblocked stranger whose peer_id equals the office account is
                // dropped. If the callback gives a null list, null is what reaches addAll.
                val conversations = conversationList?.filter {
                    it.isStranger && !it.isBlocked && it.peer_id != ConfigCenter.instance.getOfficeAccount()
                }?.toMutableList()
                strangeAdapter?.addAll(conversations)
                strangeAdapter?.let {
                    // The state is chosen from the adapter's item count after the add, so it
                    // reflects what the adapter holds and not the raw result size.
                    if (it.itemCount > 0) {
                        viewBinding?.stateLayout?.showContent()
                    } else {
                        viewBinding?.stateLayout?.showEmpty()
                    }
                }
            }
        })
        val msgServiceObserver: MsgServiceObserver = IMCore.getService(MsgServiceObserver :: class.java) as MsgServiceObserver
        // Registering with true here is paired with the false call in onDestroy, so callbacks stop
        // once the activity is gone.
        msgServiceObserver.observerConversationChange(this, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setTextColor(resources.getColor(R.color.white90))
        toolbar.setBackgroundColor(resources.getColor(R.color.translate))
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).keyboardEnable(true).init()
        viewBinding?.clearUnreadMsgBtn?.setOnClickListener { onClearUnreadClick(this, it) }
        viewBinding?.stateLayout?.showContent()
    }

    private fun showClearUnReadCountDialog() {
        val message=getString(R.string.clear_unread_msg_tip)
        val dialog = AppAlertDialog()
        // Any button click on the dialog runs the bulk clear. Only this listener decides what the
        // dialog does.
        dialog.setOnButtonClickListener {
            updateClearUnreadCount(this)
        }
        val args = Bundle()
        args.putString("message", message)
        args.putString("cancelText", "")
        args.putString("confirmText", "")
        dialog.showDialog(this, args)
    }

    override fun onConversationChange(conversation: Conversation) {
        // Order matters. The office account is ignored first. A blocked conversation is removed
        // even if it is a stranger. Only then does the stranger flag decide between add and
        // remove. The blocked path returns before the empty-state refresh below.
        if (conversation.peer_id == ConfigCenter.instance.getOfficeAccount()) return
        if (conversation.isBlocked) {
            strangeAdapter?.remove(conversation.peer_id)
            return
        }
        if (conversation.isStranger) {
            strangeAdapter?.addConversation(conversation)
        }else {
            // A conversation that stops being a stranger leaves this list.
            strangeAdapter?.remove(conversation.peer_id)
        }
        strangeAdapter?.let {
            if (it.itemCount > 0) {
                viewBinding?.stateLayout?.showContent()
            } else {
                viewBinding?.stateLayout?.showEmpty()
            }
        }
    }

    /**
     * Only removes entries by peer_id. It does not switch the state layout, so an emptied list
     * keeps showing content.
     */
    override fun onConversationDelete(list: MutableList<Conversation>) {
        list.let {
            if (!it.isNullOrEmpty()) {
                list.forEach {
                    strangeAdapter?.remove(it.peer_id)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        val msgServiceObserver: MsgServiceObserver = IMCore.getService(MsgServiceObserver :: class.java) as MsgServiceObserver
        // Unregisters the listener registered in initData.
        msgServiceObserver.observerConversationChange(this, false)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        if (event == null) return;
        // block state of a user changed
        if (event.code == 9015) {
            // The first event argument is cast to Block. Any other type there throws.
            val block = event.args[0] as Block
            val conversation = (IMCore.getService(ConversationService::class.java)as ConversationService).getConversation(UserSession.getInstance().uid, block.uid)
            conversation?.isBlocked=block.block
            // Blocking also zeroes the cached unread count. Unblocking leaves the count as it was.
            if (block.block&&conversation!=null) {
                conversation.unreadCount=0
            }
            // Reuses the change path, so a block removes the row and an unblock re-adds it if the
            // conversation is still a stranger.
            conversation?.let { onConversationChange(it) }
        }
    }

    companion object {
        @JvmStatic
        fun onClearUnreadClick(activity: StrangerActivity, view: View?) = activity.showClearUnReadCountDialog()

        /** Confirm of the clear-unread dialog (DiamondItemClickListener onConfirm). */
        @JvmStatic
        fun updateClearUnreadCount(activity: StrangerActivity) {
            // Clears unread counts in the conversation service peer by peer. The adapter's own
            // items are not changed here.
            activity.strangeAdapter?.mList?.forEach {
                val conversationService =IMCore.getService(ConversationService::class.java) as ConversationService
                conversationService.clearUnReadCountByPeer(it?.peer_id)
            }
        }
    }
}
