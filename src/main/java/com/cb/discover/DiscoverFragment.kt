/*
 * Shows the discover screen: a list of menu entries fetched from the server and an optional ad
 * banner. initData logs a page-view event to three analytics trackers, attaches
 * DiscoverMenuAdapter to the recycler view and requests the menu, whose response fills the
 * adapter. onResume fetches the ad info each time, and bindMyAdInfo then shows or hides the
 * banner. Tapping a menu entry first asks the server, through DiscoverModel.loadFunction and
 * EnableCallback, whether the entry is available, and opens its target only when the answer is a
 * success. Both network calls are tied to the fragment's lifecycle, and their errors are ignored.
 */
package com.cb.discover

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import imageloader.GlideOptionsHolder

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.base.framework.BaseFragment2
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.discover.databinding.FragmentDiscoverBinding
import com.cb.http.BaseResponse
import com.cb.http.model.AdModel
import com.facebook.appevents.l_2
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.ad.MyAdInfo
import com.net.httpworker.entity.menu.DiscoverMenu
import com.net.httpworker.entity.menu.DiscoverMenuResponse

import analytics2.AnalyticsTracker

import net.ResponseObserver

import request.RequestParams

import binder.ActivityBinder

import app.route.RouterHelper

@Route(path = "/discover/fragment")
class DiscoverFragment : BaseFragment2<BaseNoUIPresenter, ActivityBinder>() {
    /**
     * Set in initViewBinding and null until then; every use goes through a safe call, so no view
     * is touched before the binding exists.
     */
    private var viewBinding: FragmentDiscoverBinding? = null

    /**
     * Created on first use with the fragment's lifecycle, which getMenu passes on to the
     * subscription through model.lifecycle.
     */
    private val model: com.cb.http.model.DiscoverModel by lazy {
        com.cb.http.model.DiscoverModel(lifecycle)
    }
    private val adModel: com.cb.http.model.AdModel by lazy {
        AdModel(lifecycle)
    }
    private var adapter: DiscoverMenuAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_discover

    override fun createPresenter(): BaseNoUIPresenter? = null

    override fun initData() {
        AnalyticsTracker.thinkingAnalytics?.track("discover_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("discover_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("discover_page", null)

        // With no context yet, adapter stays null and the menu response has nowhere to go. The
        // binding must already be set here, or the adapter is never attached to the list.
        adapter = context?.let { DiscoverMenuAdapter(it) }
        viewBinding?.recyclerView?.adapter = adapter

        getMenu()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val height = ImmersionBar.getStatusBarHeight(this)
        viewBinding?.tvTitle?.setPadding(0, height, 0, 0)
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.run {
            FragmentDiscoverBinding.bind(this)
        }
    }

    /**
     * An inner class, so it can reach the fragment's model for the availability check before it
     * opens an entry.
     */
    inner class DiscoverMenuAdapter(context: Context) :
        BaseRVAdapter<DiscoverMenu>(context) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_discover_menu
        }

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val item = getList()[position]
            val roundedImageView =
                holder?.getView<RoundedImageView>(R.id.iv_menu_icon)
            val textView =
                holder?.getView<TextView>(R.id.tv_menu_name)
            val line =
                holder?.getView<View>(R.id.v_line)

            val context = mContext
            val icon = item.icon
            // Reset the shared request options so the plain load is used
            GlideOptionsHolder.options = null
            if (context != null && roundedImageView != null) {
                try {
                    val options = GlideOptionsHolder.options
                    if (options == null) {
                        Glide.with(context).load(icon).into(roundedImageView)
                    } else {
                        Glide.with(context).load(icon).apply(options).into(roundedImageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            textView?.text = item.name

            // The divider height follows the 1-based index: odd indexes up to 3 get a 1-pixel
            // line, while even indexes and every index above 4 get the taller height from l_2.h
            // with 6f. Positions 0 and 2 give 1, and positions 1, 3, 4 and 5 give the taller line.
            val i = position + 1
            val params = line?.layoutParams
            if (i % 2 == 0 || i > 4) {
                params?.height = l_2.h(
                    mContext, 6f
                )
            } else {
                params?.height = 1
            }
            // Reassigning the params makes the view apply the new height; holders are reused, so
            // both branches set the height explicitly.
            line?.layoutParams = params
        }

        /**
         * The server's answer decides the flow: on success the entry is opened, and in either case
         * a click event is tracked with the result and the returned code. If the request fails,
         * EnableCallback never calls back, so nothing opens and nothing is tracked.
         */
        override fun onItemViewClick(position: Int, t: DiscoverMenu?) {
            t?.let { item ->
                enable(item) { result: Boolean, code: String ->
                    if (result) {
                        redirect(item)
                    }
                    AnalyticsTracker.trackEvent("discover_menu_click", LinkedHashMap<String, String>().apply {
                        put("result", result.toString())
                        put("pop_code", code)
                        put("menu_id", item.id.toString())
                        // The url key is added only when the entry has a non-empty link.
                        if (!item.link_url.isNullOrEmpty()) {
                            put("url", item.link_url.toString())
                        }
                    })
                }
            }
        }

        private fun enable(item: DiscoverMenu, callback: (Boolean, String) -> Unit) {
            model.loadFunction(item.id, EnableCallback(callback))
        }

        private fun redirect(item: DiscoverMenu) {
            // Ids 1 to 5 open fixed screens. Ids 1 and 2 use the same route, with type 2 and type
            // 1 respectively, and any other id opens link_url in a web view.
            when (item.id) {
                1 -> {
                    ARouter.getInstance().build("/im/chat/private/media/activity")
                        .withInt("type", 2).navigation()
                }
                2 -> {
                    ARouter.getInstance().build("/im/chat/private/media/activity")
                        .withInt("type", 1).navigation()
                }
                3 -> {
                    mContext.startActivity(
                        Intent(mContext, MatchActivity::class.java)
                    )
                }
                4 -> {
                    mContext.startActivity(
                        Intent(mContext, PopularAnchorActivity::class.java)
                    )
                }
                5 -> {
                    ARouter.getInstance().build("/game/activity")
                        .navigation()
                }
                else -> {
                    RouterHelper.openWebView(item.link_url)
                }
            }
        }
    }

    private fun getMenu() {
        model.subscribeWithCallback(
            model.discoverApi.getDiscoverMenu(RequestParams().build()),
            model.lifecycle,
            object : ResponseObserver<DiscoverMenuResponse>(null) {
                override fun handleResponse(response: BaseResponse<DiscoverMenuResponse>?) {
                    // The server's list is appended to the adapter; with errors swallowed, a
                    // failed request leaves the menu empty.
                    adapter?.addAll(response?.data?.list)
                }

                override fun handleError(e: Throwable?) {}
            })
    }

    private fun getMyAdInfo() {
        adModel.subscribeWithCallback(
            adModel.service.getMyAdInfo(RequestParams().build()), adModel.lifecycle,
            object : ResponseObserver<MyAdInfo>(null) {
                override fun handleResponse(response: BaseResponse<MyAdInfo>?) {
                    response?.data?.let {
                        bindMyAdInfo(it)
                    }
                }

                override fun handleError(e: Throwable?) {
                }
            }
        )
    }

    private fun bindMyAdInfo(info: MyAdInfo) {
        // When display is off the banner is hidden; when it is on, the banner is shown, loaded and
        // given a click handler.
        if (info.is_display()) {
            viewBinding?.adInfoImg?.show()
            val context = getContext()
            val img = info.getImg()
            val adInfoImg = viewBinding?.adInfoImg
            // Reset the shared request options so the plain load is used
            GlideOptionsHolder.options = null
            if (context != null && adInfoImg != null) {
                try {
                    val options = GlideOptionsHolder.options
                    if (options == null) {
                        Glide.with(context).load(img).into(adInfoImg)
                    } else {
                        Glide.with(context).load(img).apply(options).into(adInfoImg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Links marked as outside open through an ACTION_VIEW intent in whichever app handles
            // the URI; others open in the app's web view. Each bind replaces the previous
            // listener.
            viewBinding?.adInfoImg?.setOnClickListener {
                if (info.is_out()) {
                    val uri = Uri.parse(info.getLink_url())
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    RouterHelper.openWebView(info.getLink_url())
                }
            }
        } else {
            viewBinding?.adInfoImg?.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetched on every resume, not once, so the banner's visibility and link follow the latest
        // server state each time the screen returns.
        getMyAdInfo()
    }

    companion object {
        /** Dispatcher entry (ItemClickListener 3): the ad banner's click, as bound in bindMyAdInfo. */
        @JvmStatic
        fun onMyAdInfoClick(info: MyAdInfo, fragment: DiscoverFragment, view: View?) {
            if (info.is_out()) {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.getLink_url())))
            } else {
                RouterHelper.openWebView(info.getLink_url())
            }
        }
    }
}
