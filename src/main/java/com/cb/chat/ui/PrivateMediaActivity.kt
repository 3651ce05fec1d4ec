/*
 * Shows a vertically paged feed of anchors' private photos (type 1) or videos (any other type) and
 * wires the feed to the presenter, the calling and account services, analytics and the video
 * player. The call order matters: initViewBinding must run before initView, which reads
 * viewBinding, and initView must run before initData, which uses the adapter that initView
 * creates. initData registers the adapter callbacks and requests page 1. Each presenter response
 * comes back through onPrivateMediaData, which appends the items and may show the guide. EventBus
 * events unlock items in place, and playback follows onResume, onPause and onDestroy.
 */
package com.cb.chat.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.chat.R
import com.cb.chat.adapter.PrivateMediaAdapter
import com.cb.chat.databinding.ActivityPrivateMediaBinding
import com.cb.im.presenter.PrivateMediaPresenter
import com.cb.router.provider.AccountServiceProvider
import com.cb.router.provider.CallingServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import com.net.httpworker.entity.anchor.PrivateMedia
import com.net.httpworker.entity.anchor.PrivateMediaAnchor
import event.EventMessage
import app.anchor.view.PrivateMediaView
import la.PreferenceHelper
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import videomanager.VideoPlayerManager
import org.greenrobot.eventbus.ThreadMode
import analytics2.AnalyticsTracker

@Route(path = "/im/chat/private/media/activity")
class PrivateMediaActivity : BaseActivity<PrivateMediaPresenter, PrivateMediaView>(), PrivateMediaView {
    /**
     * Assigned in initViewBinding; any access before that throws because the property is lateinit.
     */
    private lateinit var viewBinding: ActivityPrivateMediaBinding

    /**
     * One-based page for the next request; only onLoadMore increments it, so it is never reset
     * while the activity lives.
     */
    private var page = 1
    /**
     * Read from the "type" intent extra in initView, defaulting to 1; 1 selects the picture
     * channel and every other value the video channel.
     */
    private var type = 1

    private lateinit var adapter: PrivateMediaAdapter
    override fun getLayoutResId(): Int {
        return R.layout.activity_private_media
    }

    override fun initData() {
        // The adapter drives paging, viewing, likes, calls and analytics through this listener;
        // each event's "source" is derived from type the same way.
        adapter.setPrivateMediaListener(object : PrivateMediaAdapter.PrivateMediaListener {
            override fun onLoadMore() {
                // Increments before requesting, so after the first load (page 1) the first scroll
                // to the end asks for page 2.
                page += 1
                requestData()
            }

            override fun onAnchorShown(item: PrivateMediaAnchor) {
                AnalyticsTracker.trackEvent(
                    "private_channel_content_show", LinkedHashMap<String, Any>().apply {
                        put("anchor_id", item.anchor_id.toString())
                        // Uses the string form of the first meta entry; if meta is null or empty,
                        // the value sent is "null".
                        put("url", item.meta?.getOrNull(0).toString())
                        // Counts as unlocked only when a first meta entry exists and its is_lock
                        // is false; a missing entry is reported as locked.
                        put("status", if (item.meta?.getOrNull(0)?.is_lock == false) "unlocked" else "locked")
                        put("source", if (type == 1) "picture_channel" else "video_channel")
                    }
                )
            }

            override fun onMediaLooked(meta: PrivateMedia) {
                presenter?.viewPrivateMedia(meta)}

            override fun onAnchorAvatarClicked(item: PrivateMediaAnchor) {
                // The same anchor id is passed in both branches; only the source label differs by
                // channel.
                if (type ==1) {
                    CallingServiceProvider.call("picture_channel", item.anchor_id.toString())

                } else {
                    CallingServiceProvider.call("video_channel", item.anchor_id.toString())

                }
            }

            override fun onLikeChanged(meta: PrivateMedia, item: PrivateMediaAnchor) {
                // is_like is read as the state to apply: true sends a like and false an unlike,
                // and the same flag picks the event name below.
                if (meta.is_like) {
                    presenter?.likePrivateMedia(meta)
                } else {
                    presenter?.unLikePrivateMedia(meta)
                }
                AnalyticsTracker.trackEvent(
                    if (meta.is_like) "private_channel_lick_click"
                    else "private_channel_dislick_click", LinkedHashMap<String, Any>().apply {
                        put("anchor_id", item.anchor_id.toString())
                        put("url", meta.url.toString())
                        put("source", if ( type ==1) "picture_channel" else "video_channel")
                    }
                )
            }

            override fun onPayRequested(meta: PrivateMedia, item: PrivateMediaAnchor) {
                AnalyticsTracker.trackEvent(
                    "private_channel_unlocked_click", LinkedHashMap<String, Any>().apply {
                        put("anchor_id", item.anchor_id.toString())
                        put("url", meta.url.toString())
                        put("source", if (type ==1) "picture_channel" else "video_channel")
                    }
                )
            }
        })

        // Requests the first page with page still at 1.
        requestData()
    }

    // Shows the guide only the first time each channel type is opened
    private fun showGuide() {

        // Reads the per-channel flag, which defaults to true; when it is true, it is written back
        // as false straight away, so the guide can appear at most once per channel type.
        val need = if (type == 1) {
            PreferenceHelper.instance.getBoolean(
                "private_photo", true
            ).also {
                if (it) PreferenceHelper.instance
                    .putBoolean(false, "private_photo")
            }

        } else {
            PreferenceHelper.instance.getBoolean(
                "private_video", true
            ).also {
                if (it) PreferenceHelper.instance
                    .putBoolean(false, "private_video")
            }
        }
        // showGuide runs after every page load, but after the first true read the flag is stored
        // as false, so later loads skip this block.
        if (need) {
            AnalyticsTracker.thinkingAnalytics?.track("private_channel_guide_show", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("private_channel_guide_show", null)
            AnalyticsTracker.appEventsLogger?.logEvent("private_channel_guide_show", null)
            viewBinding.guideLayout.show()
            // The video guide hides the first image and text, which the photo guide keeps.
            if (type ==2) {
                viewBinding.guideImg1.hide()
                viewBinding.guideTv1.hide()
            }
        }
    }

    /**
     * Uses the current page value, so onLoadMore must update page before calling this.
     */
    private fun requestData() {
        if (type == 1) {
            presenter?.getPrivatePhotoAnchor(page)
        } else {
            presenter?.getPrivateVideoAnchor(page)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Must be read before the analytics below and before initData, because both branch on
        // type.
        type = intent.getIntExtra("type", 1)

        // The snap helper together with the default vertical LinearLayoutManager stops scrolling
        // on one item at a time.
        PagerSnapHelper().attachToRecyclerView(viewBinding.recyclerView)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = PrivateMediaAdapter(this, viewBinding.recyclerView)
        viewBinding.recyclerView.adapter = adapter


        viewBinding.backBtn.setOnClickListener { finish() }
        viewBinding.reportBtn.setOnClickListener { onReportClicked(this, it) }
        // Tapping anywhere on the guide overlay hides it.
        viewBinding.guideLayout.setOnClickListener { hideView(it) }

        // Reports the page view to each of the three trackers, skipping any tracker that is null.
        if (type == 1) {
            AnalyticsTracker.thinkingAnalytics?.track("picture_channel_page", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("picture_channel_page", null)
            AnalyticsTracker.appEventsLogger?.logEvent("picture_channel_page", null)
        } else {
            AnalyticsTracker.thinkingAnalytics?.track("video_channel_page", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("video_channel_page", null)
            AnalyticsTracker.appEventsLogger?.logEvent("video_channel_page", null)
        }
    }


    override fun initViewBinding(view: View?) {
        // A null view throws here.
        viewBinding = ActivityPrivateMediaBinding.bind(view!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video player before reporting how long the page was open.
        VideoPlayerManager.releaseAllVideos()
        if (type == 1) {
            AnalyticsTracker.trackEvent("left_picture_channel_page", LinkedHashMap<String, Any>().apply {
                put("stay_duration", pageExistTime)
            })
        } else {
            AnalyticsTracker.trackEvent("left_video_channel_page", LinkedHashMap<String, Any>().apply {
                put("stay_duration", pageExistTime)
            })
        }

    }

    override fun onPause() {
        super.onPause()
        // Pauses the current video while the activity is in the background; onResume starts it
        // again.
        VideoPlayerManager.instance().pause()
    }

    override fun onPrivateMediaData(data: MutableList<PrivateMediaAnchor>?) {
        // Appends rather than replaces, so each page grows the list.
        adapter.addAll(data)
        showGuide()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        if (event == null) return
        when (event.code) {
            // Unlock events are filtered by channel: 6213 applies only to the photo channel (type
            // 1) and 6214 only to type 2.
            6213 -> {

                if (type != 1) return
                // Expects args[0] to be the anchor id and args[1] the account id, both Int; any
                // other type throws ClassCastException.
                val anchorId = event.args[0] as Int
                val accountId = event.args[1] as Int
                adapter.unLockData(anchorId, accountId)
            }
            6214 -> {
                if (type != 2) return


                val anchorId = event.args[0] as Int
                val accountId = event.args[1] as Int
                adapter.unLockData(anchorId, accountId)

            }
        }
    }

    override fun onLockSuccess(resourceType: Int) {}


    companion object {
        /** The guide overlay hides on tap (listener.GuideClickListener 0). */
        @JvmStatic
        fun hideView(view: View) {
            view.visibility = View.GONE
        }

        @JvmStatic
        fun onReportClicked(activity: PrivateMediaActivity, view: View?) {

            // Reports the anchor currently shown in the adapter; if there is none, nothing
            // happens.
            val item = activity.adapter.getCurrentAnchor()
            item?.let {
                AccountServiceProvider.showPreReportDia(activity, 1, it.anchor_id.toString())
            }
        }
    }


    override fun onResume() {
        super.onResume()
        VideoPlayerManager.instance().start()
    }

    override fun setImmersionStatusBar() {
        // Uses light status bar text over a transparent bar and pads the title bar so it clears
        // the status bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .titleBar(viewBinding.titleBar)
            .keyboardEnable(true)
            .transparentStatusBar()
            .init()
    }
    override fun createPresenter(): PrivateMediaPresenter? {
        return initPresenter(PrivateMediaPresenter::class.java)
    }
}
