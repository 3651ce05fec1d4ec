/*
 * Shows anchors in a two-column refreshable grid and tracks which anchors the user saw.
 * Pull-to-refresh and load-more go through requestData to a FeedParentFragment two levels up.
 * Results come back through the FeedView callbacks onFeedData and onFeedDataNetError, which fill
 * the adapter or switch stateLayout to its empty view. Page 1 replaces the list, while later pages
 * are de-duplicated on Dispatchers.IO and appended on the main thread. Scroll-idle events, and a
 * delayed post after a first page, feed visible anchor ids into the shared showData buffer, which
 * is flushed as one analytics event; EventBus delivers broadcast banners and refresh requests.
 */
package com.cb.homeui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import com.cb.base.framework.BaseFragment2
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.homeui.R
import com.cb.homeui.adapter.FeedDataAdapter
import com.cb.homeui.databinding.FragmentFeedBinding
import com.cb.homeui.dialog.SuperLikeDialog
import com.library.common.ext.visible
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.anchor.AnchorBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import event.EventMessage
import app.feed.contract.FeedView
import binder.ActivityBinder

class FeedFragment : BaseFragment2<BaseNoUIPresenter, ActivityBinder>(), FeedView, RefreshLoadMoreListener {
    /**
     * Assigned in initViewBinding; because it is lateinit, every other method that touches it
     * depends on that having run first.
     */
    lateinit var viewBinding: FragmentFeedBinding
    private var adapter: FeedDataAdapter? = null

    /**
     * Ids collect here across calls to countShowData until a batch is sent; an anchor still
     * visible at the next idle is added again.
     */
    private val showData by lazy { mutableListOf<String>() }

    // Collects the ids of the visible anchors and reports them in batches of at least 10
    private fun countShowData(recyclerView: RecyclerView){
        // l is null when the adapter or its list is null, and then nothing is added.
        val l = adapter?.list?.let { AnalyticsTracker.getVisibleItems(recyclerView, it).map {
            it.id.toString()
        } }?.toMutableList()
        if(!l.isNullOrEmpty()){
            showData.addAll(l)
        }
        // Example: 6 ids at one idle and 6 more at the next make 12, so one event carries all 12
        // and the buffer empties; 6 alone stay buffered.
        if ( showData.size >= 10) {
            val map = mutableMapOf<String, Any>()
            map["anchor_id_show"] = showData
            AnalyticsTracker.trackEvent("anchor_list_page_show", map)
            showData.clear()
        }
    }

    /**
     * Returns the anchors of newList not already in the adapter, compared through HashSet, so it
     * depends on AnchorBean equals and hashCode. Duplicates within newList collapse, and the
     * result follows hash-set order rather than input order: old {A, B} with new [B, C, C] gives
     * [C]. Null input gives null, and with no adapter list newList comes back unchanged.
     */
    private fun getNoDuplicateList(newList: List<AnchorBean>?): List<AnchorBean>? {
        if (newList == null) {
            return null
        }
        adapter?.list ?: return newList
        val listOld = HashSet(adapter!!.list!!)
        val listNew = HashSet(newList)
        listNew.removeAll(listOld)
        return ArrayList(listNew)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_feed
    }

    /**
     * Registers for EventBus, wires the refresh layout to this fragment and builds the two-column
     * grid.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setNeedEventBus(true)
        viewBinding.ivToTop.visibility = View.VISIBLE
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = FeedDataAdapter(context)
        val mLayoutManager = GridLayoutManager(context, 2)
        viewBinding.recyclerView.setLayoutManager(mLayoutManager)
        viewBinding.recyclerView.setAdapter(adapter)
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The to-top button shows only at rest away from the top, since
                // canScrollVertically(-1) is false at the top; any drag or fling hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.canScrollVertically(-1)) {
                        viewBinding.ivToTop.visibility = View.VISIBLE
                    } else {
                        viewBinding.ivToTop.visibility = View.GONE
                    }
                    countShowData(recyclerView)
                } else {
                    viewBinding.ivToTop.visibility = View.GONE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Stop a settling fling once it has almost come to rest
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING && dy > -3 && dy < 3) {
                    // Example: a settling step with dy 2 stops the fling, while dy 3 lets it
                    // continue.
                    recyclerView.stopScroll()
                }
            }
        })
        viewBinding.ivToTop.setOnClickListener(::scrollToTopAndRefresh)
    }

    override fun initViewBinding(view: View?) {
        // Throws if the view is null.
        viewBinding = FragmentFeedBinding.bind(view!!)
    }

    private fun scrollToTopAndRefresh(view: View?) {
        viewBinding.recyclerView.smoothScrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * Both finish calls run on every result, so whichever indicator is spinning stops. An adapter
     * left with no items switches to the empty view. For later pages the append runs
     * asynchronously, so this count is taken before the new items land.
     */
    override fun onFeedData(page: Int,isRecommend:Boolean, data: List<AnchorBean>?) {
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
        if (isRecommend){
            viewBinding.noUserTv.visibility = View.VISIBLE
        }else{
            viewBinding.noUserTv.visibility = View.GONE
        }
        setAnchorListData(page, data)
        if (null != adapter) {
            if (adapter!!.itemCount <= 0) {
                onEmptyView()
            } else {
                viewBinding.stateLayout.showContent()
                viewBinding.ivToTop.visibility = View.VISIBLE
            }
        }
    }

    override fun onFeedDataNetError(page: Int) {
        // Only a failed first page replaces the screen with the error view; a failed later page
        // leaves the loaded items in place.
        if (page == 1) {
            onNetError()
        }
    }

    /**
     * Clears the list and shows stateLayout's empty view, pointing its tv_refresh at
     * onEmptyRetryClick.
     */
    private fun onEmptyView() {
        adapter?.clear()
        viewBinding.ivToTop.visibility = View.GONE
        viewBinding.stateLayout.showEmpty()
        if (null != viewBinding.stateLayout.noContentView) {
            val refreshTv = viewBinding.stateLayout.noContentView.findViewById<TextView>(R.id.tv_refresh)
            refreshTv?.setOnClickListener(::onEmptyRetryClick)
        }
    }

    /**
     * autoRefresh starts the refresh indicator, which leads to onRefresh and a new request;
     * showContent hides the empty view meanwhile.
     */
    private fun onEmptyRetryClick(view: View?) {
        viewBinding.refreshLayout.autoRefresh()
        viewBinding.stateLayout.showContent()
    }

    /**
     * Shows the same screen as onEmptyView, but tv_refresh is pointed at onNetRetryClick.
     */
    private fun onNetError() {
        adapter?.clear()
        viewBinding.ivToTop.visibility = View.GONE
        viewBinding.stateLayout.showEmpty()
        if (null != viewBinding.stateLayout.noContentView) {
            val refreshTv = viewBinding.stateLayout.noContentView.findViewById<TextView>(R.id.tv_refresh)
            refreshTv?.setOnClickListener(::onNetRetryClick)
        }
    }

    private fun onNetRetryClick(view: View?) {
        viewBinding.refreshLayout.autoRefresh()
        viewBinding.stateLayout.showContent()
    }

    private fun onBroadcastClick(view: View?) {
        val map = mutableMapOf<String, Any>()
        map["source_page"] = "anchor_list_page"
        AnalyticsTracker.trackEvent("click_broadcast", map)
        SuperLikeDialog().showDialog(requireActivity(), null)
    }

    private fun requestData(isRefresh: Boolean) {
        // If the grandparent is not a FeedParentFragment, nothing is requested. The second
        // argument is passed as true on every call from here.
        val parentParentFragment = parentFragment?.parentFragment
        if (parentParentFragment is FeedParentFragment) {
            parentParentFragment.requestData(isRefresh,true)
        }
    }

    private fun setAnchorListData(page: Int, u: List<AnchorBean>?) {
        if (null == u || u.isEmpty()) {
            return
        }
        viewBinding.ivToTop.visibility = View.VISIBLE
        // Page 1 replaces the list and jumps to the top; the 300 ms delay gives the grid time to
        // lay out before visible items are counted.
        if (page == 1) {
            adapter?.clear()
            adapter?.addAll(u)
            viewBinding.recyclerView.scrollToPosition(0)
            viewBinding.recyclerView.postDelayed({
                countShowDataOnLayout(this, viewBinding.recyclerView)
            },300)
        } else {
            // Filter duplicates in the background, then append on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                // lifecycleScope cancels this work when the fragment's lifecycle ends, so a result
                // that arrives late is dropped.
                val list = getNoDuplicateList(u)
                withContext(Dispatchers.Main) {
                    if (!list.isNullOrEmpty()) {
                        adapter?.addAll(list)
                    }
                }
            }
        }
    }

    override fun initData() {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData(false)
    }

    /**
     * stayDuration comes from the base class and is reported each time the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        val m = mutableMapOf<String, Any>()
        m["stay_duration"] = stayDuration
        AnalyticsTracker.trackEvent("left_anchor_list_page", m)
    }

    /**
     * Being sticky, the latest posted BroadcastDataList arrives as soon as the fragment registers,
     * even if it was posted earlier. Events without a gift are ignored and leave the banner as it
     * was.
     */
    @EventSubscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(receiveBroadcastEvent: BroadcastDataList?) {
        if (null == receiveBroadcastEvent || null == receiveBroadcastEvent.gift) {
            return
        }
        viewBinding.broadcastView.visible()
        viewBinding.broadcastView.setOnClickListener(::onBroadcastClick)
        viewBinding.broadcastView.showBroadcast(true, R.color.app_main_text_color, receiveBroadcastEvent.gift) { _ ->

        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        if (null == event) return
        // Any other code is ignored.
        if (event.code == 9015) {
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    /**
     * showContent clears any empty or error view while the new first page loads.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestData(true)
        viewBinding.stateLayout.showContent()
    }

    override fun onRequestRefreshAnim() {
        // Plays only the refresh animation; unlike autoRefresh it does not call onRefresh, so no
        // request is sent from here.
        viewBinding.refreshLayout.autoRefreshAnimationOnly()
    }

    override fun onResume() {
        super.onResume()
        // Each of the three trackers is nullable and is skipped when null.
        AnalyticsTracker.thinkingAnalytics?.track("anchor_list_page",null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("anchor_list_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("anchor_list_page", null)
    }

    override fun createPresenter(): BaseNoUIPresenter? {
        // No presenter is created; data arrives only through the FeedView callbacks.
        return null
    }

    /**
     * Static entry points that forward to the private methods with the fragment passed in; inside
     * the fragment the same handlers are bound as method references.
     */
    companion object {
        /** Counts the anchors shown once a new first page is laid out (drm.UiTaskRunnable kind 4). */
        @JvmStatic
        fun countShowDataOnLayout(fragment: FeedFragment, recyclerView: RecyclerView) = fragment.countShowData(recyclerView)

        /** Click entry used by the shared click dispatchers (CloseClickListener 8). */
        @JvmStatic
        fun onBroadcastClick(fragment: FeedFragment, view: View?) = fragment.onBroadcastClick(view)

        /** Click entry used by the shared click dispatchers (DialogCloseClickListener 8). */
        @JvmStatic
        fun scrollToTopAndRefresh(fragment: FeedFragment, view: View?) = fragment.scrollToTopAndRefresh(view)

        /**
         * Forwards to the retry handler used by the network-error view.
         */
        @JvmStatic
        fun onNetRetryClick(fragment: FeedFragment, view: View?) = fragment.onNetRetryClick(view)

        /**
         * Forwards to the retry handler used by the empty view.
         */
        @JvmStatic
        fun onEmptyRetryClick(fragment: FeedFragment, view: View?) = fragment.onEmptyRetryClick(view)
    }
}
