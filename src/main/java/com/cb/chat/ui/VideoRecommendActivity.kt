/*
 * Plays a vertical pager of recommended videos passed in through the intent, where locked videos
 * must be ordered through the presenter before they play. When a page is selected, a free video
 * starts at once. A locked one records its position in orderIndex and asks the presenter for a
 * video order. The presenter answers with onCardEnough, which marks the ordered item free and
 * plays it if it is still on screen, or with onCardNotEnough, which pauses playback. Players are
 * found by reaching into the pager's internal RecyclerView for the holder at a position. Analytics
 * are sent on entry and again in onDestroy, before all videos are released.
 */
package com.cb.chat.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cb.base.basics.BaseActivity
import com.cb.chat.R
import com.cb.chat.adapter.VideoRecommendAdapter
import com.cb.chat.databinding.ActivityVideoRecommendBinding
import com.cb.chat.holder.VideoRecommendHolder
import com.cb.im.presenter.VideoRecommendPresenter
import com.cb.router.provider.AccountServiceProvider
import com.cb.router.provider.CallingServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.anchor.AnchorData
import com.ui.view.video.SampleCoverVideo
import app.event.MatchEvent
import app.anchor.view.VideoRecommendView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as LoadMoreListener
import la.PreferenceHelper
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import videomanager.VideoPlayerManager
import analytics2.AnalyticsTracker
import activity.ToastUtil
import org.greenrobot.eventbus.ThreadMode

class VideoRecommendActivity : BaseActivity<VideoRecommendPresenter, VideoRecommendView>(),
    VideoRecommendView, LoadMoreListener {

    /**
     * Null until bound. initView returns early when it is null, so no listeners are attached in
     * that case.
     */
    private var binding: ActivityVideoRecommendBinding? = null
    /**
     * Replaced in initData by the "anchorId" extra, which may be null.
     */
    private var anchorId: String? = ""
    /**
     * A value of -1 means no order is pending. It is set just before each cardOder call so that
     * onCardEnough knows which page to unlock.
     */
    private var orderIndex = -1
    private val adapter by lazy {
        VideoRecommendAdapter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_recommend
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        binding = view?.let {
            ActivityVideoRecommendBinding.bind(it)
        }
    }

    override fun initData() {
        // Null when the extra is missing. In that case null is passed straight to addAll.
        val videoList =
            intent.getSerializableExtra("urlList") as ArrayList<BlurMsgVideoEntity>?
        anchorId = intent.getStringExtra("anchorId")
        anchorId?.let {
            val params = mutableMapOf<String, Any>()
            params["anchor_id"] = it
            AnalyticsTracker.trackEvent("video_content_page", params)
            // toInt throws NumberFormatException if the anchor id is not numeric.
            presenter?.getUserProfile(it.toInt())
        }
        adapter.addAll(videoList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        val binding = this.binding ?: return
        binding.ivBack.setOnClickListener { onBackClick(this, it) }
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.tvHistoryRecommend.setOnClickListener {
            startActivity(Intent(this, HistoryRecordActivity::class.java))
        }
        // The flag is written before the guide is shown, so the guide appears only on the first
        // visit to this screen.
        if (!PreferenceHelper.instance.getBoolean("video_recommend_show", false)) {
            PreferenceHelper.instance.putBoolean(true, "video_recommend_show")
            binding.llNewGuide.visible()
            binding.lottieView.playAnimation()
        }
        binding.llNewGuide.setOnClickListener { onNewGuideClick(binding, it) }
        binding.ivMore.setOnClickListener { showReportDialog(this, it) }

        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps three pages on each side attached, so getPlayer can find holders for neighbouring
        // positions.
        binding.viewPager2.offscreenPageLimit = 3
        binding.viewPager2.adapter = adapter
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.i("VideoRecommendActivity", "onPageSelected pos:$position")
                // Indexes the adapter list directly. The position must be within mList.
                val item = adapter.mList[position]
                if (!item.isFree()) {
                    orderIndex = position
                    presenter?.cardOder(anchorId, item.getId(), "video")
                } else {
                    startCurrentPlay(position)
                }
            }
        })
        adapter.setVideoRecommendListener(object : VideoRecommendAdapter.VideoRecommendListener {
            override fun onLockedVideoClick(item: BlurMsgVideoEntity) {
                // indexOf returns -1 for an item not in the list. onCardEnough then falls back to
                // the current page.
                orderIndex = adapter.mList.indexOf(item)
                presenter?.cardOder(item.getAnchorId(), item.getId(), "video")
            }

            override fun onVideoCallClick(item: BlurMsgVideoEntity) {
                CallingServiceProvider.call("video_content_page", item.getAnchorId())
            }

            override fun onFreeVideoPlay(position: Int) {
                startCurrentPlay(position)
            }
        })
    }

    private fun getPlayer(position: Int): SampleCoverVideo? {
        // A ViewPager2's first child is its internal RecyclerView. If binding is null, this cast
        // throws.
        val child = binding?.viewPager2?.getChildAt(0)
        val recyclerView = child as RecyclerView
        // Returns null if the holder for that position is not currently laid out.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null && viewHolder is VideoRecommendHolder) {
            return viewHolder.getPlayer()
        }
        return null
    }

    private fun startCurrentPlay(position: Int) {
        val player = getPlayer(position)
        player?.startPlayLogic()
    }

    private fun makeData(): List<String> {
        val urlList: MutableList<String> = ArrayList()
        urlList.add("https://vt1.doubanio.com/202102020903/722442386dcd5076fd70c4ac2bf093bb/view/movie/M/402710160.mp4")
        urlList.add("https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8")
        urlList.add("https://vt1.doubanio.com/202102011621/94e560ba4d88c562e0768f6339822d99/view/movie/M/402690624.mp4")
        urlList.add("https://vt1.doubanio.com/202101120940/a3e7ae32c21341710eaceba2d2e56039/view/movie/M/402680931.mp4")
        urlList.add("https://vt1.doubanio.com/202101120938/d05ce0af6cefa6b88dd699e1f8150f2f/view/movie/M/402690672.mp4")
        urlList.add("https://vt1.doubanio.com/202102051113/07846ae6e7dd67089ff46a4d070b5f5d/view/movie/M/402690752.mp4")
        return urlList
    }

    override fun updateLikeCount(pos: Int, count: Int) {

    }

    override fun onRemoteInfo(anchorData: AnchorData?) {

    }

    override fun onCardEnough(videoList: ArrayList<BlurMsgVideoEntity>?) {
        // The unlock goes to the page the order was placed for, and it plays only if that page is
        // still current.
        val current = binding?.viewPager2?.currentItem!!
        // For example, with orderIndex 2 and the current page 3, item 2 is marked free but nothing
        // plays. With orderIndex -1, the current page is unlocked and played. orderIndex is not
        // reset afterwards.
        val index = if (orderIndex >= 0) orderIndex else current
        adapter.mList[index].setFree(true)
        if (index == current) {
            startCurrentPlay(index)
        }
    }

    override fun onCardNotEnough() {
        // Not enough to unlock, so the player is paused rather than left running.
        VideoPlayerManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs before releaseAllVideos so that the player's current position and the holder's
        // duration can still be read.
        trackPlayEvent()
        VideoPlayerManager.releaseAllVideos()
        val params = mutableMapOf<String, Any>()
        // Falls back to 0 when no anchor id was passed.
        params["anchor_id"] = anchorId?:0
        params["stay_duration"] = getPageExistTime()
        AnalyticsTracker.trackEvent("left_video_content_page", params)
    }

    /**
     * 埋点总播放时长
     */
    private fun trackPlayEvent() {
        // Any failure, such as an index outside an empty list, is caught and printed so that
        // onDestroy continues to release the videos.
        try {
            val params = mutableMapOf<String, Any>()
            // Read from the shared player manager and divided by 1000 before it is sent as
            // play_duration.
            var playDuration = VideoPlayerManager.instance().currentPosition
            playDuration /= 1000
            val index = binding?.viewPager2?.currentItem ?: 0
            val entity = adapter.mList?.get(index)
            params["anchor_id"] = anchorId ?: -1
            params["video_id"] = entity?.getId() ?: -1
            val player = getPlayer(index)
            // 0L when no holder is laid out at the current index.
            params["video_duration"] = player?.duration ?: 0L
            params["play_duration"] = playDuration
            AnalyticsTracker.trackEvent("video_play_end", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.onPause()
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).init()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // There is no paging. Every load-more shows a toast and ends the load at once.
        ToastUtil.getInstance().show(Toast.LENGTH_SHORT, getString(R.string.str_no_more_videos))
        refreshLayout.finishLoadMore()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: MatchEvent) {
        // Only a match event of type "video_recommend" closes this screen. Other types are
        // ignored.
        if (event.type == "video_recommend") {
            finish()
        }
    }

    fun showEmpty() {
        ToastUtil.getInstance().show(R.string.no_content)
    }

    override fun createPresenter(): VideoRecommendPresenter? {
        return initPresenter(VideoRecommendPresenter::class.java)
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: VideoRecommendActivity, view: View?) = activity.finish()

        @JvmStatic
        fun onNewGuideClick(binding: ActivityVideoRecommendBinding, view: View?) {
            binding.llNewGuide.gone()
            binding.lottieView.cancelAnimation()
        }

        @JvmStatic
        fun showReportDialog(activity: VideoRecommendActivity, view: View?) {
            // Passes the anchor id as a string. A null id becomes "null" through Kotlin's toString
            // on a nullable.
            AccountServiceProvider.showPreReportDia(
                activity,
                4,
                activity.anchorId.toString()
            )
        }
    }
}
