/*
 * Shows the user's play history as a vertical, paged list with pull-to-refresh and load-more. The
 * activity both drives the presenter and receives its results. initData, onRefresh and onLoadMore
 * call getHistoryRecords with the current page, and the presenter answers through onHistoryList or
 * showEmpty. The page field decides whether a result replaces the list or is appended to it. All
 * view access goes through the nullable binding, so initViewBinding has to run before initView for
 * the listeners and list setup to take effect.
 */
package com.cb.chat.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsTracker
import com.cb.base.basics.BaseActivity
import com.cb.chat.R
import com.cb.chat.adapter.HistoryRecordAdapter
import com.cb.chat.databinding.ActivityHistoryRecordBinding
import com.cb.im.presenter.VideoHistoryPresenter
import com.library.common.ext.setup
import com.net.httpworker.entity.PlayHistoryEntity
import app.anchor.view.HistoryRecordView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener

class HistoryRecordActivity : BaseActivity<VideoHistoryPresenter, HistoryRecordView>(),
    HistoryRecordView, RefreshLoadMoreListener {

    /**
     * 列表数据适配器
     */
    private val adapter by lazy { HistoryRecordAdapter() }
    /**
     * 1-based page number of the latest request; refresh resets it to 1 and load-more increments
     * it before requesting.
     */
    private var page = 1
    private var binding: ActivityHistoryRecordBinding? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_history_record
    }

    override fun initData() {
        Log.e("TAG", "getHistoryRecords: 0000")
        presenter?.getHistoryRecords(page)
    }


    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.text = getString(R.string.str_history_record)
        toolBarTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        AnalyticsTracker.trackEvent("video_content_record_page")
        // run does nothing when binding is null, in which case no refresh listener, retry click or
        // layout manager gets attached.
        binding?.run {
            refreshLayout.setOnRefreshLoadMoreListener(this@HistoryRecordActivity)
            // The retry button exists only inside the no-content view; tapping it calls
            // autoRefresh, which reaches onRefresh and reloads page 1.
            stateLayout.noContentView?.findViewById<TextView>(R.id.tv_refresh)
                ?.setOnClickListener { onRetryClick(this, it) }
            rvRecordList.setup(
                LinearLayoutManager(this@HistoryRecordActivity, LinearLayoutManager.VERTICAL, false),
                adapter,
                true
            )
        }
    }

    override fun initViewBinding(contentView: View?) {
        super.initViewBinding(contentView)
        binding = contentView?.let { ActivityHistoryRecordBinding.bind(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        val properties = mutableMapOf<String, Any>()
        // stay_duration is whatever getPageExistTime reports at the moment the activity is
        // destroyed.
        properties.put("stay_duration", getPageExistTime())
        AnalyticsTracker.trackEvent("left_video_content_record_page", properties)
    }

    override fun onHistoryList(playHistoryEntity: PlayHistoryEntity?) {
        // Both indicators are stopped because this same callback answers either a refresh or a
        // load-more.
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        playHistoryEntity?.run {
            // A null list leaves the adapter and the state layout unchanged.
            this.list?.let {
                binding?.stateLayout?.showContent()
                // Reads the activity's page field. After two load-mores page is 3 and the result
                // is appended; after a refresh page is 1 and the data replaces the list.
                if (this@HistoryRecordActivity.page == 1) adapter.setNewData(it)
                else adapter.addData(it)
            }
        }
    }

    override fun updateLikeCount(code: Int, pos: Int, count: Int) {
        adapter.updateLikeCount(code, pos, count)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.getHistoryRecords(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.getHistoryRecords(page)
    }

    override fun showEmpty() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        binding?.stateLayout?.showEmpty()
    }

    override fun createPresenter(): VideoHistoryPresenter? {
        return initPresenter(VideoHistoryPresenter::class.java)
    }

    companion object {
        @JvmStatic
        fun onRetryClick(binding: ActivityHistoryRecordBinding, view: View?) {
            binding.refreshLayout.autoRefresh()
        }
    }
}
