/*
 * Shows a two-column grid of anchors who liked the user, paged with pull-to-refresh and load-more,
 * and routes item clicks to a dialog. Requests go to the presenter with the page field, and
 * results come back through onLikeMeData. On page 1, onLikeMeData also stores the lock state and
 * the dialog code that onLikeMeClick later reads. onReceiveZEvent is an EventBus subscriber that
 * reloads from page 1 on code 9001. initView turns on the base class's isNeedEventBus flag.
 */
package com.cb.chat.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import analytics2.AnalyticsTracker
import app.ui.DialogRouter
import com.cb.base.basics.BaseActivity
import com.cb.chat.R
import com.cb.chat.adapter.LikeMeAdapter
import com.cb.chat.databinding.ActivityLikemeBinding
import com.cb.http.repository.ReportRepo
import com.cb.im.presenter.LikeMePresenter
import com.net.httpworker.entity.anchor.LikeMeAnchor
import event.EventMessage
import contract.LikeMeView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class LikeMeActivity : BaseActivity<LikeMePresenter, LikeMeView>(), LikeMeView {
    private var page = 1
    /**
     * Dialog code from the latest first-page response, passed to DialogRouter on item click; it
     * stays "0" until that response arrives.
     */
    private var dialogCode = "0"
    private lateinit var adapter: LikeMeAdapter
    /**
     * lateinit: initView reads it, so initViewBinding must have assigned it first or the access
     * throws.
     */
    private lateinit var binding: ActivityLikemeBinding

    override fun getLayoutResId(): Int = R.layout.activity_likeme
    override fun initData() {
        presenter?.requestLikeMeData(page)
        AnalyticsTracker.trackEvent("like_me_page")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.isNeedEventBus = true
        toolBarTitle.text = getString(R.string.str_like_me)
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        adapter = LikeMeAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter?.requestLikeMeData(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                presenter?.requestLikeMeData(page)
            }
        })
        // Clicks carry no item position; every click routes with whatever dialogCode is current.
        adapter.setLikeMeClickListener { onLikeMeClick(this) }
        ReportRepo.reportScenes("like_me")
    }

    override fun initViewBinding(contentView: View?) {
        // contentView must be non-null; the !! throws otherwise.
        val binding = ActivityLikemeBinding.bind(contentView!!)
        this.binding = binding
    }

    override fun onDestroy() {
        super.onDestroy()
        val properties = mutableMapOf<String, Any>()
        properties.put("stay_duration", getPageExistTime())
        AnalyticsTracker.trackEvent("left_like_me_page", properties)
    }

    override fun onLikeMeData(
        page: Int,
        total: String,
        isLock: Boolean,
        dialogCode: String,
        list: List<LikeMeAnchor>?
    ) {
        // Uses the page reported by the presenter, not the field. Only a first page resets the
        // lock state, dialog code and items; later pages are appended after them.
        if (page == 1) {
            adapter.isLock(isLock)
            this.dialogCode = dialogCode
            adapter.clear()
        }
        adapter.addAll(list)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun createPresenter(): LikeMePresenter? {
        return initPresenter(LikeMePresenter::class.java)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(eventMessage: EventMessage?) {
        if (eventMessage == null) return
        // Any other code is ignored. A 9001 message restarts from page 1, which clears and refills
        // the grid in onLikeMeData.
        if (eventMessage.code == 9001) {
            page = 1
            presenter?.requestLikeMeData(page)
        }
    }

    companion object {
        @JvmStatic
        fun onLikeMeClick(activity: LikeMeActivity) {
            DialogRouter.route(null, activity.dialogCode)
        }
    }
}
