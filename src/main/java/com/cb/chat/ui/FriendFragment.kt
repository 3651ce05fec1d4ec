/*
 * Shows the user's intimate-friend list with pull-to-refresh, and a badge that flags newly arrived
 * friend requests. The layout binding is attached in initViewBinding, and initView builds the list
 * and starts a refresh. That refresh calls the presenter's getInitmateFriend, and the result comes
 * back through onIntimateFriendData. Each onResume asks the presenter for the new-friend list, and
 * onNewFriendsList compares its first id with the "max_id" preference to decide whether the badge
 * shows. After each load, the item count is passed up to a parent MessageFragment.
 */
package com.cb.chat.ui

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.framework.BaseFragment2
import com.cb.chat.R
import com.cb.chat.adapter.FriendAdapter
import com.cb.chat.databinding.FragmentFriendBinding
import com.cb.im.presenter.FriendPresenter
import com.net.httpworker.entity.IntimateFriend
import com.net.httpworker.entity.NewFriendBean
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import app.route.RouterHelper
import app.anchor.view.FriendView
import analytics2.AnalyticsTracker
import session.UserSession

class FriendFragment : BaseFragment2<FriendPresenter, FriendView>(), FriendView {
    private var viewBinding: FragmentFriendBinding? = null
    private var adapter: FriendAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_friend
    }

    override fun initData() {
        // The listener is attached only if initView has already created the adapter; otherwise the
        // safe call skips it and tapping items does nothing.
        adapter?.setOnItemClickListener { position, bean ->
            var mInfo: IntimateFriend = bean as IntimateFriend
            var anchorId = mInfo.anchor_id
            //获取ARouter实例
            RouterHelper.getInstance().build("/home/anchor/activity")
                .withInt("anchorId", anchorId)
                .withString("source", "friend")
                .withBoolean("isFromChatting", false)
                .navigation()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Tapping the new-friends row opens FriendLogActivity, where the request log is listed and
        // can be cleared.
        viewBinding?.friendNewLayout?.setOnClickListener(View.OnClickListener {
            context?.startActivity(
                Intent(
                    context,
                    FriendLogActivity::class.java
                )
            )
        })
        // Pull-to-refresh and the empty-view retry button both end up in onRefreshRequested, which
        // asks the presenter for the friend list.
        viewBinding?.refreshLayout?.setOnRefreshListener { onRefreshRequested(this, it as SmartRefreshLayout) }
        viewBinding?.stateLayout?.getNoContentView()?.findViewById<TextView>(R.id.tv_refresh)
            ?.setOnClickListener(View.OnClickListener { refreshOnClick(this, it) })
        // The whole list comes back in one response, so there is no paging to load more.
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        val linearManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.layoutManager = linearManager
        adapter = context?.let { FriendAdapter(it) }
        viewBinding?.recyclerView?.adapter = adapter
        // Starts the first load by triggering the refresh listener set above.
        viewBinding?.refreshLayout?.autoRefresh();
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentFriendBinding.bind(it) }
    }

    override fun createPresenter(): FriendPresenter? {
        return initPresenter(FriendPresenter::class.java)
    }

    override fun onIntimateFriendData(list: MutableList<IntimateFriend>?) {
        // Stops the refresh spinner, then replaces the adapter contents rather than appending to
        // them.
        viewBinding?.refreshLayout?.finishRefresh();
        adapter?.clear()
        adapter?.addAll(list)
        updateParentUserNum()
    }

    override fun onDeleteList(isDeleted: Boolean) {
    }

    override fun onNewFriendsList(dialogCode: String, list: MutableList<NewFriendBean>?) {
        // An empty or null list hides the badge and leaves the stored "max_id" unchanged.
        if (list.isNullOrEmpty()) {
            viewBinding?.tvNewCount?.hide()
            return
        } else {
            var item = list.first()
            var registerMax = item.id
            // Example: if the stored value is 10 and the first id is 12, the badge shows and 12 is
            // saved. The next call with 12 hides it again, so the badge appears only once per new
            // id.
            var recordMax = UserSession.getInstance().prefs.getInt("max_id", 0)
            if (registerMax > recordMax) {
                viewBinding?.tvNewCount?.show()
                UserSession.getInstance().prefs.putInt("max_id", registerMax)
            } else {
                viewBinding?.tvNewCount?.hide()
            }
        }
    }

    /**郎友数量更新到父页面 */
    private fun updateParentUserNum() {
        // This is null only when initView could not create an adapter because context was null; in
        // that case the parent is not updated.
        val size = adapter?.getItemCount();
        val parentFragment = parentFragment
        if (size != null && parentFragment is MessageFragment) {
            parentFragment.updateFriendUserNum(size)
        }
    }

    override fun onPause() {
        super.onPause()
        val params = LinkedHashMap<String, Any?>()
        // stayDuration comes from the base class and is sent when the page is left.
        params["stay_duration"] = stayDuration
        AnalyticsTracker.trackEvent("left_friend_list_page", params)
    }

    override fun onResume() {
        // The request runs on every resume, so the badge is re-checked when the user returns from
        // FriendLogActivity.
        presenter?.getNewFriendList()
        super.onResume()
        AnalyticsTracker.thinkingAnalytics?.track("friend_list_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("friend_list_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("friend_list_page", null)
    }

    companion object {
        /** Pull-to-refresh (listener.RefreshListenerAdapter 0). */
        @JvmStatic
        fun onRefreshRequested(fragment: FriendFragment, refreshLayout: SmartRefreshLayout) {
            // The refreshLayout argument is not used; the presenter's answer to this call ends the
            // refresh in onIntimateFriendData.
            fragment.presenter?.getInitmateFriend()
        }

        @JvmStatic
        fun refreshOnClick(fragment: FriendFragment, view: View?) {
            // Goes through autoRefresh instead of calling the presenter directly, so the spinner
            // shows and the same refresh path runs.
            fragment.viewBinding?.refreshLayout?.autoRefresh()
        }
    }
}
