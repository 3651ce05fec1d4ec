/*
 * Lists incoming new-friend records, lets the user open a friend's anchor page, and clears the
 * whole log. initData and the retry button ask the presenter for the list, and onNewFriendsList
 * fills the adapter in reversed order and stores the dialog code. The toolbar's clear icon opens
 * DeleteDataDialog. Its deleteLists callback sends the ids of the first and last shown items, and
 * a successful onDeleteList empties the adapter and shows the empty state. Locked entries open a
 * dialog chosen by the stored dialogCode instead of navigating.
 */
package com.cb.chat.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.DialogRouter
import com.cb.base.basics.BaseActivity
import com.cb.chat.R
import com.cb.chat.adapter.FriendLogAdapter
import com.cb.chat.databinding.ActivityFriendLogBinding
import com.cb.chat.dialog.DeleteDataDialog
import com.cb.im.presenter.FriendPresenter
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.IntimateFriend
import com.net.httpworker.entity.NewFriendBean
import app.route.RouterHelper
import app.anchor.view.FriendView
import analytics2.AnalyticsTracker
import util.LocaleUtils

/**
 * 朗友记录页面
 */
class FriendLogActivity : BaseActivity<FriendPresenter, FriendView>(), FriendView, DeleteDataDialog.DeleteDataDialogList {
    private lateinit var friendNewAdapter: FriendLogAdapter
    private lateinit var viewBinding: ActivityFriendLogBinding
    /**
     * Stays "0" until the first onNewFriendsList response replaces it; locked-item taps pass it to
     * DialogRouter.
     */
    private var dialogCode: String = "0"

    private fun deleteList() {
        //删除传首尾id
        val firstBean = friendNewAdapter.getItem(0)
        // The first and last adapter positions bound the displayed range, so the presenter
        // receives the boundary ids of the list as it is shown after reversal.
        val lastBean = friendNewAdapter.getItem(friendNewAdapter.getItemCount() - 1)
        // The delete request is sent only when both boundary items exist.
        if (firstBean != null && lastBean != null)
            presenter?.getDeleteList(firstBean.id, lastBean.id)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_friend_log
    }

    override fun initData() {
        toolBarTitle.text = getString(R.string.friends_message)
        toolBarTitle.setTextColor(ContextCompat.getColor(this, R.color.app_main_text_color))
        toolBarRightImage.setOnClickListener {
            var alertDialog = DeleteDataDialog(this)
            // A new dialog is built on every tap, so this check is made against that fresh
            // instance.
            if (!alertDialog.isShowing)
                alertDialog.showDialog(this, null)
        }
        presenter?.getNewFriendList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .transparentStatusBar()
            .init()
        toolBarRightImage.setImageResource(R.drawable.ic_strangers_clear_unread_count)
        // The loading state stays until onNewFriendsList shows either content or the empty view.
        viewBinding.stateLayout.showLoading()
        val linearManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = linearManager
        friendNewAdapter = FriendLogAdapter(this)
        viewBinding.recyclerView.adapter = friendNewAdapter
        friendNewAdapter.setOnItemClickListener { position, bean ->
            onFriendItemClick(this, position, bean as NewFriendBean)
        }
    }

    companion object {
        @JvmStatic
        fun onRetryClick(activity: FriendLogActivity, view: View?) {
            activity.presenter?.getNewFriendList()
        }

        /** Tap on a new-friend entry (DiamondItemClickListener 0). */
        @JvmStatic
        fun onFriendItemClick(activity: FriendLogActivity, position: Int, bean: NewFriendBean) {
            // Locked entries never navigate or log analytics; they only open the dialog chosen by
            // the last received dialogCode.
            if (bean.is_lock) {
                //回调打开弹框
                DialogRouter.route(null, activity.dialogCode)
                return
            }
            var mInfo: NewFriendBean = bean
            var anchorId = mInfo.anchor_id
            //获取ARouter实例
            RouterHelper.getInstance().build("/home/anchor/activity")
                .withInt("anchorId", anchorId)
                .withString("source", "friend_log")
                .withBoolean("isFromChatting", false)
                .navigation()
            AnalyticsTracker.thinkingAnalytics?.track("new_friend_page", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("new_friend_page", null)
            AnalyticsTracker.appEventsLogger?.logEvent("new_friend_page", null)
        }
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        viewBinding = ActivityFriendLogBinding.bind(view!!)
    }

    override fun createPresenter(): FriendPresenter? {
        return initPresenter(FriendPresenter::class.java)
    }

    override fun onIntimateFriendData(list: MutableList<IntimateFriend>?) {

    }

    override fun onDeleteList(isDeleted: Boolean) {
        if (isDeleted) {
            //清空当前所有数据
            friendNewAdapter.clear()
            // Forces the RecyclerView to redraw after the adapter's backing data is cleared.
            friendNewAdapter.notifyDataSetChanged()
            onEmptyView()
        }
    }

    override fun onNewFriendsList(dialogCode: String, list: MutableList<NewFriendBean>?) {
        this.dialogCode = dialogCode
        // Reverses the list in place. For example, ids [1, 2, 3] are shown as 3, 2, 1, and
        // deleteList then sends 3 and 1.
        list?.reverse()
        if (list.isNullOrEmpty()) {
            onEmptyView()
        } else {
            // Appends to what the adapter already holds. A retry from the empty state adds to an
            // empty adapter.
            friendNewAdapter.addAll(list)
            viewBinding.stateLayout.showContent()
        }
    }

    private fun onEmptyView() {
        viewBinding.stateLayout.showEmpty()
        val noContentView = viewBinding.stateLayout.noContentView
        // The retry listener is attached each time the empty view is shown, and it asks for the
        // list again.
        noContentView?.findViewById<TextView>(R.id.tv_refresh)?.setOnClickListener { onRetryClick(this, it) }
    }

    /**
     * Called back from DeleteDataDialog once the user confirms the clear.
     */
    override fun deleteLists() {
        //删除
        deleteList()
    }


}
