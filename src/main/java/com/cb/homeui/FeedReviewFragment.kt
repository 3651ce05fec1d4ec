/*
 * Shows anchors in a two-column grid, with the data loaded by a grandparent FeedParentFragment.
 * Pull-to-refresh and load-more call requestData, which asks that fragment to load, and results
 * come back through the FeedView callbacks onFeedData and onFeedDataNetError. Page 1 replaces the
 * adapter contents and scrolls to the top, while later pages are deduplicated off the main thread
 * and then appended. When scrolling stops, the back-to-top button is toggled and the ids of
 * visible anchors are batched into analytics events. viewBinding is assigned in initViewBinding
 * and must exist before initView or any callback touches it.
 */
package com.cb.homeui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics2.AnalyticsTracker

import org.greenrobot.eventbus.Subscribe as EventSubscribe

import binder.ActivityBinder

import com.cb.base.framework.BaseFragment2
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.homeui.databinding.FragmentFeedReviewBinding
import com.net.httpworker.entity.anchor.AnchorBean

import event.EventMessage

import app.feed.contract.FeedView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener

import org.greenrobot.eventbus.ThreadMode

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 用于审核的 feed列表页面
 */
class FeedReviewFragment() : BaseFragment2<BaseNoUIPresenter, ActivityBinder>(),
    FeedView, RefreshLoadMoreListener {

    /**
     * Null until initView creates it; every use goes through ?. so a result arriving earlier
     * leaves the list untouched.
     */
    private var adapter: FeedDataReviewAdapter? = null
    lateinit var viewBinding: FragmentFeedReviewBinding

    override fun getLayoutResId() = R.layout.fragment_feed_review
    override fun initData() {}
    override fun initViewBinding(view: View?) {
        viewBinding = FragmentFeedReviewBinding.bind(view!!)
    }


    override fun initView(savedInstanceState: Bundle?) {
        setNeedEventBus(true)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = FeedDataReviewAdapter(context)
        // Two items per row.
        viewBinding.recyclerView.setLayoutManager(
            GridLayoutManager(
                activity,
                2
            )
        )
        viewBinding.recyclerView.adapter = adapter
        //滑动显示
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {


            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when scrolling has stopped: the button shows if the list can still scroll
                // up, meaning it is not at the top, and visible items are counted. Any other state
                // hides the button.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 是否没有向下滑动或者向上滑动
                    if (recyclerView.canScrollVertically(-1)) {
                        viewBinding.ivToTop.visibility = View.VISIBLE
                    } else {
                        viewBinding.ivToTop.visibility = View.GONE
                    }
                    countShowData(recyclerView)
                } else {
                    //正在滑动中隐藏回到顶部按钮
                    viewBinding.ivToTop.visibility = View.GONE

                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With bounds of -3 and 3, a settling fling is stopped once a frame moves it by -2
                // to 2 pixels. For example, dy = 2 stops it, while dy = 3 or dy = -3 lets it
                // continue.
                val lastScrollNum = -3
                if (recyclerView.scrollState == 2) {//scrollState = RecyclerView.SCROLL_STATE_SETTLING    惯性滑动（变速滑动）过程中为2.
                    if (dy > lastScrollNum && dy < 3) {//惯性滑动的速度很小时直接停止滑动

                        recyclerView.stopScroll()
                    }
                }
            }

        })


    }

    /**
     * 计行数据显示埋点
     */
    private fun countShowData(recyclerView: RecyclerView) {
        // Maps the adapter items that AnalyticsTracker reports as visible to their id strings; a
        // null adapter or list gives null, and nothing is added.
        val showList = adapter?.list?.let {
            AnalyticsTracker.getVisibleItems(recyclerView, it)
        }?.map { it.id.toString() }?.toMutableList()
        if (showList?.isNotEmpty() == true) {
            // Ids accumulate across scroll stops without deduplication, so an anchor visible at
            // two stops is counted twice.
            showData.addAll(showList)
        }
        // The whole batch is sent once it holds 10 ids, then emptied. For example, stops showing 6
        // and then 6 ids make 12, which are sent together, while a batch below 10 waits for later
        // stops.
        if (showData.size >= 10) {
            AnalyticsTracker.trackEvent(
                "anchor_list_page_show",
                LinkedHashMap<String, Any>().apply { put("anchor_id_show", showData) }
            )
            showData.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so each return to the fragment counts again.
        AnalyticsTracker.trackEvent("anchor_list_page")
    }

    /**
     * Created on first use and kept between batches; countShowData is the only place that fills
     * and clears it.
     */
    private val showData by lazy {
        mutableListOf<String>()
    }



    override fun createPresenter(): BaseNoUIPresenter? = null

    /**
     * Asks for data with loading; showContent leaves any empty state at once, before the answer
     * arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestData(true)
        viewBinding.stateLayout.showContent()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(false)

    }

    /**
     * 空布局
     */
    private fun onEmptyView() {

        adapter?.clear()
        viewBinding.ivToTop.visibility = View.GONE
        viewBinding.stateLayout.showEmpty()
        // setOnClickListener replaces the previous listener, so showing the empty state repeatedly
        // does not stack retries.
        viewBinding.stateLayout.noContentView?.findViewById<TextView>(R.id.tv_refresh)?.setOnClickListener {
            viewBinding.refreshLayout.autoRefresh()
            viewBinding.stateLayout.showContent()

        }
    }

    /**
     * 网络问题 异常
     */
    private fun onNetError() {
        // Uses the same empty state and retry action as onEmptyView.
        adapter?.clear()
        viewBinding.ivToTop.visibility = View.GONE

        viewBinding.stateLayout.showEmpty()

        viewBinding.stateLayout.noContentView?.findViewById<TextView>(R.id.tv_refresh)?.setOnClickListener {
            viewBinding.refreshLayout.autoRefresh()
            viewBinding.stateLayout.showContent()

        }
    }

    override fun onRequestRefreshAnim() {
        viewBinding.refreshLayout.autoRefreshAnimationOnly()
    }

    private fun requestData(isNeedLoading: Boolean) {
        // Only the grandparent fragment loads data; if it is not a FeedParentFragment, no request
        // is made.
        val fragment = parentFragment?.parentFragment
        if (fragment is FeedParentFragment) {
            fragment.requestData(isNeedLoading, true)
        }
    }

    override fun onFeedData(
        page: Int,
        isRecommend: Boolean,
        data: List<AnchorBean>?
    ) {
        // Both indicators are finished on every result, because the callback does not say whether
        // it answers a refresh or a load-more.
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
        if (isRecommend) {
            viewBinding.noUserTv.visibility = View.VISIBLE//展示推荐数据时显示这个提示
        } else {
            viewBinding.noUserTv.visibility = View.GONE//加载数据的的时候不要这个提示
        }

        // For later pages the append runs in a coroutine, so the itemCount check below sees the
        // list before the new items arrive. A null or empty result leaves the old items, so the
        // empty view appears only when the adapter was already empty.
        setAnchorListData(page, data)
        if (adapter != null) {
            if (adapter!!.itemCount <= 0) {
                onEmptyView()
            } else {

                viewBinding.stateLayout.showContent()
                viewBinding.ivToTop.visibility = View.VISIBLE
            }
        }
    }

    override fun onFeedDataNetError(page: Int) {
        //网络异常
        if (page == 1) {
            // Only a failed first page clears the list and shows the retry view; a failed later
            // page keeps what is already shown.
            onNetError()
        }
    }



    override fun onPause() {
        super.onPause()
        AnalyticsTracker.trackEvent(
            "left_anchor_list_page",
            LinkedHashMap<String, Any>().apply { put("stay_duration", stayDuration) }
        )
    }


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        // A null event is ignored; only code 9015 triggers a refresh, and every other code is
        // dropped.
        if (event == null) {
            return
        }
        when (event.code) {
            9015 -> {
                viewBinding.refreshLayout.autoRefresh()

            }
            else -> {}
        }
    }

    /**
     * @param pageId 需要访问的页数
     * @param anchorList 服务器下发的主播列表数据，可以为空
     * 第一页时直接替换列表数据并回到顶部，
     * 其他页时过滤掉重复的数据后追加到列表
     */
    private fun setAnchorListData(pageId: Int, anchorList: List<AnchorBean>?) {
        anchorList ?: return
        if (anchorList.isEmpty()) {
            return
        }
        viewBinding.ivToTop.visibility = View.VISIBLE
        //设置推荐列表
        if (pageId == 1) {
            // Page 1 replaces the whole list.
            adapter?.clear()
            adapter?.addAll(anchorList)
            viewBinding.recyclerView.scrollToPosition(0)
            //延迟处理推荐用户展示埋点
            viewBinding.recyclerView.let { recyclerView ->
                recyclerView.postDelayed(
                    {
                        // The 300 ms delay gives the new first page time to lay out after
                        // scrollToPosition, so the visible rows can be counted.
                        runCountShowData(this, recyclerView)
                    },
                    300
                )
            }
        } else {
            // Deduplication runs on the IO dispatcher, and the append switches back to Main
            // because the adapter must change on the UI thread. lifecycleScope cancels the work if
            // the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                val noDuplicateList = getNoDuplicateList(anchorList)
                withContext(Dispatchers.Main) {
                    // Nothing is appended when every new item was already present.
                    noDuplicateList?.takeIf { it.isNotEmpty() }?.let {
                        adapter?.addAll(it)
                    }
                }
            }
        }
    }

    /**
     * @param newList 新的数据
     * 过滤掉增量数据中重复的部分
     * @return 过滤后剩余的数据
     */
    private fun getNoDuplicateList(newList: List<AnchorBean>?): List<AnchorBean>? {
        // A null page gives null.
        newList ?: return null
        return if (adapter?.list != null) {
            // Equality comes from AnchorBean's equals and hashCode. New items equal to any item
            // already in the adapter are removed, and duplicates within the new page collapse to
            // one. The copy into ArrayList follows hash set iteration order, not the server order.
            val duplicateSet = newList.toHashSet()
            duplicateSet.removeAll(adapter?.list?.toHashSet().orEmpty().toHashSet())
            ArrayList(duplicateSet)
        } else {
            // With no adapter list there is nothing to compare against, so the page is returned
            // unchanged.
            newList
        }

    }

    companion object {
        /** Counts the anchors shown once a new first page is laid out (drm.UiTaskRunnable kind 5). */
        @JvmStatic
        fun runCountShowData(fragment: FeedReviewFragment, recyclerView: RecyclerView) = fragment.countShowData(recyclerView)

        /** Retry entries used by the shared click dispatchers (CloseClickListener 9, DialogCloseClickListener 9). */
        @JvmStatic
        fun onNetRetryClick(fragment: FeedReviewFragment, view: View?) {
            // Performs the same steps as the retry listeners set in onEmptyView and onNetError;
            // view is not used.
            fragment.viewBinding.refreshLayout.autoRefresh()
            fragment.viewBinding.stateLayout.showContent()
        }

        /**
         * Delegates to onNetRetryClick, so the empty and network retries behave the same.
         */
        @JvmStatic
        fun onEmptyRetryClick(fragment: FeedReviewFragment, view: View?) = onNetRetryClick(fragment, view)
    }
}
