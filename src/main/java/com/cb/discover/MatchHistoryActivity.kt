/*
 * Shows the user's match history as a two-column staggered grid, fed by the presenter's
 * matchHistoryData LiveData. initData registers the observer before it requests the first load, so
 * the first result is not missed. Pull-to-refresh and the empty view's refresh button both request
 * the data again. Both bindings are nullable, and every access is null-safe, so a missing view
 * leaves the screen inert instead of crashing.
 */
package com.cb.discover

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import binder.ActivityBinder
import com.cb.base.basics.BaseActivity
import com.cb.basics.databinding.CommonToolBarLayoutBinding
import com.cb.discover.adapter.MatchHistoryAdapter
import com.cb.discover.databinding.ActivityMatchHistoryBinding
import com.cb.match.MatchingPresenter
import com.gyf.immersionbar.ImmersionBar
import util.LocaleUtils

class MatchHistoryActivity : BaseActivity<MatchingPresenter, ActivityBinder>() {

    private var titleBarBinding: CommonToolBarLayoutBinding? = null
    private var viewBinding: ActivityMatchHistoryBinding? = null
    private val adapter: MatchHistoryAdapter by lazy { MatchHistoryAdapter(this) }

    override fun getLayoutResId(): Int
        = R.layout.activity_match_history

    override fun initData() {
        // Each result replaces the whole list and then stops the refresh indicator. An empty
        // result switches the state layout to its empty view.
        presenter?.matchHistoryData?.observe(this) {
            adapter.clear()
            adapter.addAll(it)
            if (adapter.itemCount <= 0) {
                onEmptyView()
            }
            viewBinding?.refreshLayout?.finishRefresh()
        }
        presenter?.matchHistory()
    }

    private fun onEmptyView() {
        viewBinding?.stateLayout?.showEmpty()
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBarBinding?.toolBarTitle?.text = getString(R.string.str_history)
        viewBinding?.recyclerView?.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewBinding?.recyclerView?.adapter = adapter
        // Finishes the screen when the toolbar's back area is tapped.
        titleBarBinding?.toolbarBackLayout?.setOnClickListener {
            finish()
        }
        viewBinding?.refreshLayout?.setOnRefreshListener {
            // Brings the content back before reloading, because the observer only ever switches to
            // the empty view and never away from it.
            viewBinding?.stateLayout?.showContent()
            presenter?.matchHistory()
        }
        viewBinding?.stateLayout?.getNoContentView()?.findViewById<TextView>(R.id.tv_refresh)
            ?.setOnClickListener {
                // Starts the refresh layout's refresh, which goes through the listener above
                // instead of calling the presenter directly.
                viewBinding?.refreshLayout?.autoRefresh()
            }
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityMatchHistoryBinding.bind(it) }
        // Binds the shared toolbar layout against the same root, so its views must be included in
        // activity_match_history.
        titleBarBinding = viewBinding?.root?.let { CommonToolBarLayoutBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        // Uses a dark status-bar font only in light mode.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(LocaleUtils.isLightMode())
            .statusBarColor(R.color.colorPrimaryDark).init()
    }

    override fun createPresenter(): MatchingPresenter? {
        return initPresenter(MatchingPresenter::class.java)
    }

}
