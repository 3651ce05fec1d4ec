/*
 * Shows one anchor's profile: an album banner with a page indicator, a header with name,
 * description, avatar, like count and call price, and buttons to like, message, call and report.
 * initView reads the anchor id and album index from the intent and wires the clicks. initData
 * attaches LiveData observers to the presenter and then asks for the profile. Once the profile
 * arrives, the header is filled and the banner is built at the requested album index. Video
 * playback follows the activity lifecycle through VideoPlayerManager, and a matching block event
 * closes the screen.
 */
package com.cb.homeui.anchor

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.basics.BaseActivity
import com.cb.home.AnchorHomePresenter
import com.cb.homeui.R
import com.cb.homeui.databinding.ActivityPreviewImgBinding
import com.cb.router.provider.AccountServiceProvider
import com.cb.router.provider.CallingServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.click as clickWithDelay
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.CallPriceData
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.anchor.AnchorProfileAlbum
import com.youth.banner.listener.OnPageChangeListener
import imageloader.GlideOptionsHolder
import app.route.RouterHelper
import event.EventMessage
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import util.LocaleUtils
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import binder.ActivityBinder
import indicator.IndicatorNavigatorAdapter
import indicator.MagicIndicatorPageListener
import videomanager.VideoPlayerManager

open class ImgPreviewActivity : BaseActivity<AnchorHomePresenter, ActivityBinder>() {
    /**
     * Assigned only in bindAdapter, so it exists only after profile data has arrived; a new
     * instance replaces it each time.
     */
    private lateinit var previewAdapter: ImgPreviewAdapter
    private lateinit var viewBinding: com.cb.homeui.databinding.ActivityPreviewImgBinding
    /**
     * Both default to 0 when the intent lacks the extra.
     */
    private var albumIndex = 0
    private var anchorId = 0
    override fun getLayoutResId(): Int {
        return R.layout.activity_preview_img
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init()
    }

    override fun initViewBinding(view: View) {
        viewBinding = ActivityPreviewImgBinding.bind(view)
    }

    override fun initView(bundle: Bundle?) {
        isNeedEventBus = true
        anchorId = intent.getIntExtra("anchorId", 0)
        albumIndex = intent.getIntExtra("albumIndex", 0)
        viewBinding.likeImg.setOnClickListener { likeAnchor() }
        viewBinding.ivMessage.setOnClickListener {
            // The chat peer is the anchor id as a string, the same value onMessageClick sends.
            val peerId = "$anchorId"
            RouterHelper.getInstance()
            val builder: Postcard = RouterHelper.getInstance().build("/im/chat/activity")
            builder.withString("peerId", peerId).navigation()
        }
        viewBinding.btnCall.clickWithDelay {
            // The call is tagged with the source "anchor_profile_page" and the anchor id as a
            // string.
            CallingServiceProvider.call("anchor_profile_page", "$anchorId")
        }
        viewBinding.btnMore.setOnClickListener {
            AccountServiceProvider.showPreReportDia(this, 1, "$anchorId")
        }
    }

    private fun likeAnchor() {
        presenter.like(anchorId)
    }

    override fun initData() {
        viewBinding.btnBack.setOnClickListener { finish() }
        // Observers are attached before getUserProfile is requested at the end of this method.
        presenter.anchorData.observe(this) { anchorInfo: AnchorData? -> onAnchorDataChanged(this, anchorInfo) }
        presenter.likeNumData.observe(this) { likeNum: Int -> onCountChanged(this, likeNum) }
        // A value of 1 posts a sticky EventMessage with code 9016 and selects the like icon; any
        // other value deselects it without posting.
        presenter.isLikedLiveData.observe(this) { isLiked: Int ->
            if (isLiked == 1) {
                EventBus.getDefault().postSticky(EventMessage(9016))
            }
            viewBinding.likeImg.isSelected = isLiked == 1
        }
        presenter.callPriceData.observe(this) { priceData: CallPriceData ->
            onCallPriceChanged(this, priceData)
        }
        presenter.getUserProfile(anchorId)
    }

    /**
     * Runs on every profile emission and creates a new adapter and indicator navigator each time.
     * The navigator gets one entry per album item, and the registered page callback keeps the
     * indicator in step with swipes.
     */
    private fun bindAdapter(list: List<AnchorProfileAlbum>) {
        previewAdapter = ImgPreviewAdapter(list)
        viewBinding.banner.viewPager2
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = IndicatorNavigatorAdapter(list.size)
        viewBinding.magicIndicator.navigator = commonNavigator
        viewBinding.banner.viewPager2.registerOnPageChangeCallback(MagicIndicatorPageListener(viewBinding.magicIndicator))
        // An index past the album's last item starts at the first one.
        val realIndex = if (albumIndex >= list.size) 0 else albumIndex
        // Example: albumIndex 3 with a three-item album opens page 0, and albumIndex 2 opens page
        // 2; the jump is made without a scroll animation.
        viewBinding.banner.addBannerLifecycleObserver(this)
            .setAdapter(previewAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Each page change calls stopCurrentVideo on the adapter before the indicator is
                // updated.
                override fun onPageSelected(position: Int) {
                    previewAdapter.stopCurrentVideo()
                    viewBinding.magicIndicator.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            .setCurrentItem(realIndex, false)
    }

    override fun createPresenter(): AnchorHomePresenter {
        return initPresenter(AnchorHomePresenter::class.java)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(msg: EventMessage?) {
        // Only code 9015 is handled; its first argument is cast to Block. Example: with anchorId
        // 42, a Block with block true and uid "42" closes the screen, while any other uid is
        // ignored.
        if (msg == null) return
        if (msg.code == 9015) {
            val block = msg.args[0] as Block
            if (block.block && block.uid == "$anchorId") {
                finish()
            }
        }
    }

    override fun onResume() {
        // Resume is forwarded only when the player manager has a listener registered.
        if (VideoPlayerManager.instance().listener() != null) {
            VideoPlayerManager.instance().listener()?.onVideoResume()
        }
        super.onResume()
    }

    override fun onPause() {
        // Playback is paused before the base class handles onPause.
        VideoPlayerManager.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The media player is released before the base class tears down the activity.
        VideoPlayerManager.instance().releaseMediaPlayer()
        super.onDestroy()
    }

    /**
     * Static callbacks take the activity explicitly; the observers in initData call them with
     * this.
     */
    companion object {
        /** The like count changed (app.ui.callbacks.ExchangeProgramObserver 0). */
        @JvmStatic
        fun onCountChanged(activity: ImgPreviewActivity, likeNum: Int) {
            activity.viewBinding.tvLike.text = LocaleUtils.formatCount(likeNum)
        }

        /** The anchor's profile arrived (app.ui.callbacks.InvitedUnionObserver 0). */
        @JvmStatic
        fun onAnchorDataChanged(activity: ImgPreviewActivity, anchorInfo: AnchorData?) {
            // A null profile or a null anchor leaves the header unchanged and does not build the
            // banner.
            if (anchorInfo == null || anchorInfo.anchor == null) return
            activity.viewBinding.tvContent1.text = anchorInfo.anchor.nickname
            // An empty introduction falls back to the str_girl_desc text.
            val desc = if (anchorInfo.anchor.introduction.isEmpty()) activity.getString(R.string.str_girl_desc) else anchorInfo.anchor.introduction
            activity.viewBinding.tvContent2.text = desc
            activity.viewBinding.likeImg.isSelected = anchorInfo.checkLike == 1
            activity.viewBinding.tvLike.text = LocaleUtils.formatCount(anchorInfo.profile.like)
            val avatar = anchorInfo.anchor.avatar
            val ivAvatar: RoundedImageView? = activity.viewBinding.ivAvatar
            val imgRoundDefaultAvatar = R.drawable.img_round_default_avatar
            // Placeholder and error both use the default round avatar, set on the shared holder
            // before the load.
            GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(imgRoundDefaultAvatar).error(imgRoundDefaultAvatar)
            if (ivAvatar != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(activity as Context).load(avatar).into(ivAvatar)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(activity as Context).load(avatar)
                        builder.apply(GlideOptionsHolder.options!!).into(ivAvatar)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The banner is built last, from the album of this profile.
            activity.bindAdapter(anchorInfo.album)
        }

        /** The call price of the anchor arrived (listener.LiveDataObserver 2). */
        @JvmStatic
        fun onCallPriceChanged(activity: ImgPreviewActivity, priceData: CallPriceData) {
            val infoStr = String.format("%s coins/min", priceData.call_price)
            activity.viewBinding.callPriceTv.text = infoStr
            // INVISIBLE rather than GONE keeps the price view's space in the layout when is_view
            // is false.
            activity.viewBinding.callPriceTv.visibility = if (priceData.is_view) View.VISIBLE else View.INVISIBLE
        }

        /** Click entry used by the shared click dispatchers (actions.DialogClickListener 6). */
        @JvmStatic
        fun onLikeClick(activity: ImgPreviewActivity?, view: View?) {
            // A null activity makes this a no-op.
            activity?.likeAnchor()
        }

        /** Click entry used by the shared click dispatchers (CloseClickListener 10). */
        @JvmStatic
        fun onMessageClick(activity: ImgPreviewActivity, view: View?) {
            // Opens the same chat route with the same peerId as the ivMessage click handler in
            // initView.
            RouterHelper.getInstance().build("/im/chat/activity")
                .withString("peerId", "${activity.anchorId}").navigation()
        }
    }
}
