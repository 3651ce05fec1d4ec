/*
 * Shows the user's block list in a pull-to-refresh, load-more list backed by BlackListPresenter.
 * initData builds the adapter around the presenter, asks for the first page, and observes two
 * LiveData streams: the list itself and a network-error flag. Both handlers end any running
 * refresh and load-more, so the spinner always stops on an answer. Pull-to-refresh and the retry
 * button in the no-content view both reach onRefresh, which shows the loading state before asking
 * the presenter again.
 */
package com.cb.mineui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.mine.ugc.BlackListPresenter
import com.cb.mineui.R
import com.cb.mineui.adapter.BlackListAdapter
import com.cb.mineui.databinding.ActivityBlacklistBinding
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import util.LocaleUtils
import binder.ActivityBinder
import com.net.httpworker.entity.anchor.AnchorBean

@Route(path = "/black/list/activity")
class BlackListActivity : BaseActivity<BlackListPresenter, ActivityBinder>(),
    RefreshLoadMoreListener {

    /**
     * Nullable, and every use goes through safe calls, so any call made before initViewBinding
     * does nothing.
     */
    private var viewBinding: ActivityBlacklistBinding? = null

    private var adapter: BlackListAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_blacklist
    }

    override fun createPresenter(): BlackListPresenter? {
        return initPresenter(BlackListPresenter::class.java)
    }

    override fun initData() {
        adapter = BlackListAdapter(this, presenter)
        viewBinding?.recyclerView?.adapter = adapter

        // The request goes out before the observers attach; LiveData hands the latest value to a
        // new active observer, so an early result is not lost.
        presenter?.refresh()
        presenter?.blackListData?.observe(this, this::onBlackListChanged)
        presenter?.netErrorLd?.observe(this, this::onNetErrorChanged)
    }

    private fun onBlackListChanged(data: List<AnchorBean>?) {
        // A null or empty list shows the empty state and leaves the adapter's rows as they were.
        if (data.isNullOrEmpty()) {
            onEmptyView()
        } else {
            // A list replaces the loading or empty state that a refresh or retry left.
            viewBinding?.stateLayout?.showContent()
            // Clearing before adding means each emission is shown as the whole list rather than
            // appended to the rows already there.
            adapter?.clear()
            adapter?.addAll(data)
        }
        // Both are called because the handler cannot tell whether a refresh or a load-more
        // produced this emission.
        viewBinding?.refreshLayout?.finishLoadMore()
        viewBinding?.refreshLayout?.finishRefresh()
    }

    private fun onNetErrorChanged(netError: Boolean) {
        // A false value is ignored.
        if (netError) {
            val data = presenter?.blackListData?.value
            // With rows already shown, an error keeps them visible; with none, it shows the same
            // empty view as an empty list.
            if (data.isNullOrEmpty()) {
                onNetError()
            } else {
                viewBinding?.stateLayout?.showContent()
            }
            viewBinding?.refreshLayout?.finishLoadMore()
            viewBinding?.refreshLayout?.finishRefresh()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .init()
        toolBarTitle.setText(R.string.blacklist)
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(this)
        viewBinding?.recyclerView?.layoutManager = layoutManager
        // The retry button lives inside the state layout's no-content view; autoRefresh then
        // triggers onRefresh through the listener set above.
        viewBinding?.stateLayout?.noContentView?.findViewById<TextView>(R.id.tv_refresh)
            ?.setOnClickListener(this::onRetryClick)
    }

    private fun onRetryClick(view: View) {
        viewBinding?.refreshLayout?.autoRefresh()
    }

    private fun onEmptyView() {
        viewBinding?.stateLayout?.showEmpty()
    }

    private fun onNetError() {
        viewBinding?.stateLayout?.showEmpty()
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityBlacklistBinding.bind(it) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter?.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The loading state stays until the next list or error emission replaces it.
        viewBinding?.stateLayout?.showLoading()
        presenter?.refresh()
    }

    companion object {
        /** A network error of the list request (listener.LiveDataObserver 4). */
        @JvmStatic
        fun onNetErrorChanged(activity: BlackListActivity, netError: Boolean) = activity.onNetErrorChanged(netError)
    }
}
