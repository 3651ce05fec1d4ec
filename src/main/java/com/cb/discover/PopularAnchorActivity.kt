/*
 * Shows a paged list of popular anchors that the user can refresh or extend by loading more, and
 * logs analytics events for page views, clicks and time spent on the page. Each refresh or
 * load-more passes a page number to getPopularAnchor, whose callback forwards the result to
 * bindPopularAnchorData; that method ends the refresh or load-more indicator and then replaces or
 * extends the adapter's items. requestPage is the page state shared by these steps. The nested
 * adapter alternates left and right row layouts, cycles card colours, and starts a video call or
 * opens the anchor's page when tapped.
 */
package com.cb.discover

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.discover.databinding.ActivityPopularAnchorBinding
import com.cb.http.BaseResponse
import com.cb.http.model.DiscoverModel
import com.cb.router.provider.CallingServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.layout.ShapeConstraintLayout
import com.library.common.ext.click as clickWithDebounce
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.anchor.PopularAnchor
import com.net.httpworker.entity.anchor.PopularAnchorResponse
import com.net.httpworker.entity.payEventValue
import app.ui.setLevelIcon
import imageloader.GlideOptionsHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import net.ResponseObserver
import request.RequestParams
import binder.ActivityBinder
import analytics2.AnalyticsTracker

class PopularAnchorActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {
    /**
     * Number of the last page requested; it starts at 1, refresh resets it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private var requestPage = 1
    private lateinit var viewBinding: ActivityPopularAnchorBinding
    private lateinit var adapter: PopularAnchorAdapter
    /**
     * Built on first use and tied to this activity's lifecycle, which is also passed to every
     * subscription made through it.
     */
    private val model: DiscoverModel by lazy { DiscoverModel(lifecycle) }

    override fun initViewBinding(view: View?) {
        viewBinding = ActivityPopularAnchorBinding.bind(view!!)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_popular_anchor
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each tracker is reached through a safe call, so a tracker that is null is skipped
        // without logging.
        AnalyticsTracker.thinkingAnalytics?.track("popular_star_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("popular_star_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("popular_star_page", null)

        // AppBar 透明设置
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.translate))
        toolBarBackImage.setImageResource(R.drawable.ic_navbar_back_white)
        toolBarTitle.text = getString(R.string.str_popular_star)
        toolBarTitle.setTextColor(ContextCompat.getColor(this, R.color.white))

        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestPage = 1
                getPopularAnchor(requestPage)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page counter moves forward before the request and is rolled back on
                // error, so a failed load-more requests that page again on the next attempt.
                requestPage++
                getPopularAnchor(requestPage)
            }
        })
    }

    /**
     * The adapter must exist before the first request, because the response callback writes into
     * it.
     */
    override fun initData() {
        adapter = PopularAnchorAdapter(this)
        viewBinding.recyclerView.adapter = adapter
        getPopularAnchor(requestPage)
    }

    private fun getPopularAnchor(page: Int) {
        val listener = object : ResponseObserver<PopularAnchorResponse>(null) {
            override fun handleResponse(response: BaseResponse<PopularAnchorResponse>?) {
                bindPopularAnchorData(page, response?.data?.list)
            }

            override fun handleError(e: Throwable?) {
                // The rollback happens only if no newer request has changed requestPage since; for
                // example, a failed page 3 sets it back to 2, but a refresh that reset it to 1 in
                // the meantime is left alone.
                if (page > 1 && requestPage == page) requestPage = page - 1
                // Passing null still runs the binding step, so the refresh or load-more indicator
                // is finished on failure too.
                bindPopularAnchorData(page, null)
            }
        }
        val body = RequestParams()
        body.put(page, "page")
        model.subscribeWithCallback(model.discoverApi.getPopularAnchors(body.build()), model.lifecycle, listener)
    }

    private fun bindPopularAnchorData(page: Int, list: List<PopularAnchor>?) {
        // Page 1 comes from the first load or from a refresh, so it closes the refresh indicator;
        // any other page closes the load-more indicator.
        if (page == 1) {
            viewBinding.refreshLayout.finishRefresh()
            // Old items are cleared only when the new first page has rows, so a failed or empty
            // refresh keeps the list already on screen.
            if (!list.isNullOrEmpty()) adapter.clear()
            adapter.addAll(list)
        } else {
            viewBinding.refreshLayout.finishLoadMore()
            adapter.addAll(list)
        }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        val eventMap = mutableMapOf<String, Any>()
        eventMap["stay_duration"] = getPageExistTime()
        AnalyticsTracker.trackEvent(
            eventName = "left_popular_star_page",
            valueMap = eventMap
        )
    }

    /**
     * Even positions use the left layout and odd positions the right one. Card colours repeat
     * every three rows, and each row sets its own call button and row-click actions.
     */
    class PopularAnchorAdapter(context: Context) : BaseRVAdapter<PopularAnchor>(context) {
        private val LEFT_LAYOUT = 5685
        private val RIGHT_LAYOUT = 5686

        /**
         * Position 0 gives (0+1)%2 == 1, so it uses LEFT_LAYOUT; position 1 gives 0, so it uses
         * RIGHT_LAYOUT, and the pattern repeats.
         */
        override fun getItemViewType(position: Int): Int = if ((position + 1) % 2 == 1) LEFT_LAYOUT else RIGHT_LAYOUT

        override fun getLayoutId(viewType: Int): Int = if (viewType == LEFT_LAYOUT) R.layout.item_popular_anchor_left else R.layout.item_popular_anchor_right

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val t = mList[position]
            val sclView = holder?.getView(R.id.scl_view) as ShapeConstraintLayout?
            val ivAvatar = holder?.getView(R.id.iv_avatar) as RoundedImageView?
            val tvName = holder?.getView(R.id.tv_name) as TextView?
            val tvCountry = holder?.getView(R.id.tv_country) as TextView?
            val ivCountry = holder?.getView(R.id.iv_country) as ImageView?
            val tvDistance = holder?.getView(R.id.tv_distance) as TextView?
            val ivOnline = holder?.getView(R.id.iv_online) as ImageView?
            val ivLevel = holder?.getView(R.id.iv_level) as ImageView?
            val ivVideoCall = holder?.getView(R.id.iv_video_call) as ImageView?
            GlideOptionsHolder.loadImage(
                context = mContext,
                url = t.avatar,
                iv = ivAvatar
            )
            GlideOptionsHolder.loadImage(
                context = mContext,
                url = t.country_icon,
                iv = ivCountry
            )
            tvName?.text = t.name
            tvCountry?.text = t.country
            tvDistance?.text = t.distance
            ivLevel?.apply { setLevelIcon(t.level) }
            // Status code 2 shows busy, 3 shows online, and every other value, including unknown
            // ones, shows offline.
            ivOnline?.let {
                when (t.online) {
                    2 -> it.setImageResource(com.cb.basics.R.drawable.ic_label_busy)
                    3 -> it.setImageResource(com.cb.basics.R.drawable.ic_label_online)
                    else -> it.setImageResource(com.cb.basics.R.drawable.ic_label_offline)
                }
            }

            val builder = sclView?.shapeDrawableBuilder
            builder?.let {
                // The colour follows (position+1)%3: position 0 gives 1 (#FE5C93), position 1
                // gives 2 (#56B1FC), and position 2 gives 0 (#835BFF).
                it.solidColor = Color.parseColor(when ((position + 1) % 3) {
                    0 -> "#835BFF"
                    1 -> "#FE5C93"
                    else -> "#56B1FC"
                })
                // Clearing the gradient colours lets the solid colour fill the card, even when the
                // layout defines a gradient.
                it.solidGradientColors = null
            }
            // The builder's changes take effect only once a new drawable is built and set as the
            // background.
            sclView?.background = builder?.build()

            // Repeat taps within 500 ms are ignored. The pay source is stored before the call
            // starts, so anything that reads it during the call sees this page and anchor.
            ivVideoCall?.clickWithDebounce(500L) {
                setPaySource(t)
                CallingServiceProvider.call("popular_star", t.anchor_id.toString())
                val eventMap = mutableMapOf<String, Any>()
                eventMap["anchor_id"] = t.anchor_id.toString()
                AnalyticsTracker.trackEvent(
                    eventName = "popular_star_call_click",
                    valueMap = eventMap
                )
            }
        }

        override fun onItemViewClick(position: Int, t: PopularAnchor?) {
            super.onItemViewClick(position, t)
            // The anchor is read from the adapter's own list at that position, not from the item
            // argument passed in.
            val bean = mList[position]
            val anchorId = bean.anchor_id
            // Opens the anchor's page with its id, marks the source as this list, and flags that
            // the user did not come from a chat.
            ARouter.getInstance().build("/home/anchor/activity")
                .withInt("anchorId", anchorId)
                .withString("source", "popular_list")
                .withBoolean("isFromChatting", false)
                .navigation()

            val eventMap = mutableMapOf<String, Any>()
            eventMap["anchor_id"] = bean.anchor_id.toString()
            AnalyticsTracker.trackEvent(
                    eventName ="popular_star_anchor_click",
                    valueMap = eventMap
                )
        }

        /**
         * Copies the shared pay-event value, sets its order source and anchor id for this page,
         * and writes it back to the shared property.
         */
        private fun setPaySource(bean: PopularAnchor?) {
            val payEventValue = payEventValue
            payEventValue.order_source = "popular_star"
            payEventValue.anchor_id = bean?.anchor_id.toString()
            com.net.httpworker.entity.payEventValue = payEventValue
        }
    }
}
