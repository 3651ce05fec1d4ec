/*
 * Shows the recent-conversation list as one RecyclerView made of three stacked sections: a header
 * for the office account, ad-id and private-media conversations, a liked-me section fed by
 * LikeMePresenter, and the ordinary conversation list. Full lists arrive through
 * getRecentConversation and single changes through onConversationChange, onConversationRemove and
 * onDeleteConversation, and each routes a conversation by peer id or media type to either the
 * header or the main adapter. It also shows a banner when system notifications are off, and sends
 * analytics events on resume, pause and conversation clicks. The adapters exist only after
 * initData, so earlier callbacks write nothing.
 */
package com.cb.chat.ui

import config.AppConfig
import activity.AppContextHolder
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import analytics2.AnalyticsTracker
import util.TimeFormatUtils
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.chat.R
import com.cb.chat.adapter.ConversationAdapter
import com.cb.chat.adapter.ConversationHeaderAdapter
import com.cb.chat.adapter.LikeMeConversationAdapter
import com.cb.chat.databinding.FragmentConversationBinding
import com.cb.chat.dialog.ClearConversationDialog
import com.cb.chat.dialog.MessageMoreFuncDialog
import com.cb.im.NotificationUtils
import com.cb.im.RecentConversationFragment
import com.cb.im.presenter.LikeMePresenter
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.library.common.user.ConfigCenter
import com.library.common.user.StatusManager
import com.net.httpworker.entity.anchor.LikeMeAnchor
import contract.LikeMeView
import e4.Conversation

class ConversationFragment : RecentConversationFragment(), LikeMeView {

	companion object {
		@JvmStatic
		fun onCloseNotificationClick(fragment: ConversationFragment, view: View?) = fragment.onCloseNotificationClick(view!!)

		@JvmField
		val ADTIMEMESSAGE_ID = if (AppConfig.appVariant == 4) "5838" else "85857470"
		@JvmField
		val OfficeAccount = ConfigCenter.instance.getOfficeAccount()

		/** Shows one private-media conversation in the header (drm.UiTaskRunnable kind 2). */
		@JvmStatic
		fun updateHeaderConversation(fragment: ConversationFragment, conversation: Conversation) {
			fragment.conversationHeaderAdapter?.updateConversation(conversation)
		}

		/** The open-notification button (OrderRecordClickListener 0). */
		@JvmStatic
		fun openNotificationSettings(view: View?) {
			// Passes view?.context, which is null when the view is null.
			NotificationUtils.instance.openNotificationSettings(view?.context)
		}
	}


	private var conversationAdapter: ConversationAdapter? = null
	private var conversationHeaderAdapter: ConversationHeaderAdapter? = null
	private var likeMeAdapter: LikeMeConversationAdapter? = null
	/**
	 * Concatenates the three section adapters in the order set in initData.
	 */
	private var delegateAdapter: DelegateAdapter? = null



	/**
	 * Null when initViewBinding got a null root; every UI access below goes through ?. for that
	 * reason.
	 */
	private var viewBinding: FragmentConversationBinding? = null

	override fun getLayoutResId(): Int {
		return R.layout.fragment_conversation
	}

	override fun initViewBinding(rootView: View?) {
		this.viewBinding = rootView?.let { FragmentConversationBinding.bind(it) }
	}

	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)
		// Registers this fragment as the LikeMeView so results come back through onLikeMeData;
		// this first access also creates the lazily provided presenter.
		likeMePresenter.onAttachView(this)

		viewBinding?.apply {
			this.btnOpenNotification.setOnClickListener { openNotificationSettings(it) }
			// With a single View argument this resolves to the private member, not the companion
			// overload.
			this.btnClose.setOnClickListener { onCloseNotificationClick(it) }
		}
	}


	override fun initData() {
		super.initData()
		// Without a context the layout manager and the header and conversation adapters stay null,
		// while likeMeAdapter is still built with a null context.
		val layoutManager = context?.let { VirtualLayoutManager(it) }
		viewBinding?.recyclerView?.layoutManager = layoutManager
		conversationAdapter = context?.let { ConversationAdapter(it, OfficeAccount) }
		conversationHeaderAdapter = context?.let { ConversationHeaderAdapter(it, OfficeAccount) }
		likeMeAdapter = LikeMeConversationAdapter(context, likeMePresenter)
		delegateAdapter = DelegateAdapter(layoutManager)
		// The list order sets the on-screen order from top to bottom: header, liked-me, then
		// conversations.
		delegateAdapter?.setAdapters(
				arrayListOf(
						conversationHeaderAdapter,
						likeMeAdapter,
						conversationAdapter,
				).toList())
		viewBinding?.recyclerView?.adapter = delegateAdapter



		// Gives the header one empty Conversation before any updateConversation call arrives.
		conversationHeaderAdapter?.add(Conversation())
		likeMeAdapter?.initLayout()
		likeMeAdapter?.refreshData()


		// Runs only after all adapters are attached, so data delivered to the callbacks has
		// somewhere to go.
		refreshRecentConversation()

		conversationAdapter?.setItemClickListener(object : ConversationAdapter.ItemClickListener {
			override fun onConversationClick(conversation: Conversation) {
				// A pushType of "999" opens StrangerActivity instead of a chat with the peer; the
				// click event is tracked either way.
				if (conversation.pushType != "999") {
					context?.let { ChattingActivity.start(it, conversation.peer_id) }
				} else {
					val intent = Intent(context, StrangerActivity::class.java)
					context?.startActivity(intent)
				}
				val map = LinkedHashMap<String, Any?>()
				map["source_page"] = "im_list_page_all"
				map["anchor_id"] = conversation.peer_id
				AnalyticsTracker.trackEvent("click_msg", map)
			}
		})
	}


	override fun getRecentConversation(conversationList: MutableList<Conversation>?) {
		handleStrangerAndOffice(conversationList)
	}

	/**
	 * The checks run in order and the first match wins: office account, ad id, private media all
	 * go to the header. For example, a hidden conversation with mediaType "2" updates the header
	 * and is not removed; only conversations that match none of these are removed or added by
	 * their hidden flag.
	 */
	override fun onConversationChange(conversation: Conversation) {
		if (conversation.peer_id == OfficeAccount) {
			conversationHeaderAdapter?.updateConversation(conversation)
			return
		}
		if (conversation.peer_id == ADTIMEMESSAGE_ID) {
			conversationHeaderAdapter?.updateConversation(conversation)
			return
		}
		if (isPrivateMedia(conversation)){
			conversationHeaderAdapter?.updateConversation(conversation)
			return
		}
		if (conversation.hidden) {
			removeConversation(conversation.peer_id)
		} else {
			receiveConversation(conversation)
		}
	}

	private fun receiveConversation(conversation: Conversation?) {
		if (conversation != null) {
			conversationAdapter?.addConversation(conversation)
		}
	}

	override fun onConversationRemove(peerId: String?) {
		removeConversation(peerId)
	}

	fun removeConversation(peerId: String?) {
		if (peerId != null) {
			conversationAdapter?.removeConversationByUserId(peerId)
		}
	}

	override fun onDeleteConversation(removeList: MutableList<Conversation>?) {
		conversationAdapter?.removeConversation(removeList)
	}

	override fun onPause() {
		super.onPause()
		// Clears older conversations on every pause, but only when the auto_clear_conversation
		// preference is true.
		autoClearConversationThan7()
		val map = LinkedHashMap<String, Any>()
		// stayDuration comes from the base class.
		map["stay_duration"] = stayDuration
		map["list_name"] = "all"
		AnalyticsTracker.trackEvent("left_im_list_page", map)
	}

	override fun onResume() {
		super.onResume()
		checkNotification()
		val map = LinkedHashMap<String, Any>()
		map["list_name"] = "all"
		AnalyticsTracker.trackEvent("im_list_page", map)
	}

	private fun autoClearConversationThan7() {
		if (StatusManager.instance.prefs.getBoolean("auto_clear_conversation", false) == true) {
			deleteThan7DayConversation()
		}
	}

	private fun checkNotification() {
		// Example: notifications enabled leaves show false; disabled and close_notify equal to
		// today's formatted date also hides it; disabled with any other stored value shows the
		// banner.
		var show = false
		val managerCompat = NotificationManagerCompat.from(AppContextHolder.context)
		val isOpen = managerCompat.areNotificationsEnabled()
		if (!isOpen) {
			// stays hidden after closing while the stored close mark equals the current formatted time
			show = TimeFormatUtils.formatDate(System.currentTimeMillis()) !=
					StatusManager.instance.prefs.getString("close_notify", "")
		}

		viewBinding?.openNotificationLayout?.visibility =
				if (show) View.VISIBLE else View.GONE
	}

	private fun handleStrangerAndOffice(conversationList: MutableList<Conversation>?) {
		// If the office account appears more than once, the last match is kept.
		var officeAccount: Conversation? = null
		Log.i("RecentPresenter", "handleStrangerAndOffice size:" + conversationList?.size)
		if (conversationList != null) {
			for (conversation in conversationList) {
				if (conversation.peer_id == OfficeAccount) {
					officeAccount = conversation
					// Forces the office account to be neither stranger nor hidden before it is
					// saved back.
					conversation.isStranger = false
					conversation.hidden = false
				}
			}
		}
		(IMCore.getService(ConversationService::class.java) as ConversationService).updateConversation(
				officeAccount)
		if (officeAccount != null) {
			//更新header
			conversationHeaderAdapter?.updateConversation(officeAccount)
		}

		// Example: of [office, ad id, mediaType "1", hidden, normal], only the normal conversation
		// reaches the main list.
		val tempConversationList = if (conversationList != null) {
			conversationList.filter {//聊天列表过滤官方账户、广告消息、私密照片
				it.hidden.not() && it.peer_id != OfficeAccount && it.peer_id != ADTIMEMESSAGE_ID && isPrivateMedia(it).not()
			}.toMutableList()
		} else {
			mutableListOf<Conversation>()
		}
		// An empty list adds nothing, so the adapter keeps what it already shows.
		receiveConversationList(tempConversationList)

		//获取私密照片消息，依次显示
		val privateList = conversationList?.filter { isPrivateMedia(it) }
		Log.i("ConversationFragment", "privateList:" + privateList?.size)
		//逐条依次显示私密媒体数据
		var j = 0
		privateList?.forEach {
			viewBinding?.root?.postDelayed({
				updateHeaderConversation(this, it)
			}, 300L *j)
			j++
		}
	}

	private fun isPrivateMedia(conversation: Conversation) : Boolean{
		val operation = conversation.mediaType
		// Only mediaType "1" or "2" counts; null, empty or any other value returns false.
		return !operation.isNullOrEmpty() && (operation == "1" || operation == "2")
	}

	private fun receiveConversationList(conversationList: MutableList<Conversation>?) {
		Log.i(
				"RecentPresenter",
				"receiveConversationList thread:" + Thread.currentThread() + " start"
		)
		if (conversationList?.isNotEmpty() == true) {
			conversationAdapter?.let {
				it.addConversationList(conversationList)
				Log.i(
						"RecentPresenter",
						"receiveConversationList thread:" + Thread.currentThread() + " end"
				)
			}
		}
	}


 	@Suppress("UNUSED_PARAMETER")
    private fun onCloseNotificationClick(view: View) {
		// Stores the current formatted time that checkNotification compares against to keep the
		// banner hidden.
		StatusManager.instance.prefs
				.putString("close_notify", TimeFormatUtils.formatDate(System.currentTimeMillis()))
		viewBinding?.openNotificationLayout?.visibility = View.GONE
	}

	override fun onListenerChargeSuccess() {
	}

	/**
	 * Any option chosen in the more-functions dialog leads to the clear confirmation, whichever
	 * view was clicked.
	 */
	fun showMoreDialog() {
		val dialog = MessageMoreFuncDialog()
		dialog.setOptionClickListener(object : MessageMoreFuncDialog.OptionClickListener {
			override fun onOptionSelected(view: View) {
				showClearConversationDialog()
			}
		})
		dialog.showDialog(this.context, null)
	}

	private fun showClearConversationDialog() {
		val dialog = ClearConversationDialog()
		dialog.setConfirm {
			// Uses the same deletion as the auto-clear on pause.
			deleteThan7DayConversation()
		}
		dialog.showDialog(this.context, null)
	}

	/**
	 * Fragment-scoped ViewModel, created lazily on first access.
	 */
	private val likeMePresenter: LikeMePresenter by viewModels()

	override fun onLikeMeData(
		page: Int,
		total: String,
		isLock: Boolean,
		dialogCode: String,
		list: List<LikeMeAnchor>?
	) {
		// Only total, isLock and the list reach the adapter; page and dialogCode are not used.
		likeMeAdapter?.setData(total, isLock, list)
	}
}
