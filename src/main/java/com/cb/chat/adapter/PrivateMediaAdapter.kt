/*
 * Shows a feed of anchors in which each item is either a swipeable photo carousel or one looping
 * video, chosen by whether the anchor's first media entry is a photo. Binding fills the views and
 * wires the click handlers. When scrolling stops, or an item attaches while nothing is shown or
 * playing yet, viewAttachToUi treats that item as the shown one: it auto-plays its video, reports
 * the media as viewed, may open a pay dialog and may ask for more data. Two shared positions,
 * currentPlayPos and curShowPos, stop the same item from being handled twice, and detaching a
 * video item releases its player. Locked videos play only a preview before being stopped and
 * covered, and unLockData clears locks and rebinds every item.
 */
package com.cb.chat.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.cb.chat.view.PrivateMediaIndicator
import com.hjq.shape.view.ShapeTextView
import com.library.common.ext.gone as hide
import com.library.common.ext.invisible as makeInvisible
import com.library.common.ext.visible as show
import com.library.common.ext.click as throttleClick
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.anchor.PrivateMedia
import com.net.httpworker.entity.anchor.PrivateMediaAnchor
import com.net.httpworker.entity.payEventValue
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.ui.view.video.EmptyControlVideo
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import app.ui.DialogRouter
import activity.ToastUtil
import app.route.RouterHelper
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

/**
 * Takes the RecyclerView so it can register its own scroll listener and look up the first child
 * view as the item on screen.
 */
class PrivateMediaAdapter(context: Context, val recycler: RecyclerView) : BaseRVAdapter<PrivateMediaAnchor>(context) {

    /**
     * Every callback is invoked with a safe call, so nothing is reported while no listener is set.
     */
    private var listener: PrivateMediaListener? = null

    /**
     * Adapter position whose video was last started, or -1 when none; startPlayer uses it to skip
     * a repeat auto-play, and detaching that item resets it.
     */
    private var currentPlayPos: Int = -1

    /**
     * Position last handled by viewAttachToUi, or -1 before the first one; it gates first-time
     * handling of photo items on attach and repeat photo pay dialogs.
     */
    private var curShowPos: Int = -1

    init {
        // When the list settles, the first attached child is taken as the visible item and handled
        // as newly shown.
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止后，处理当前第一个可见的条目
                    recyclerView.getChildAt(0)?.let { view->
                        val holder: SuperViewHolder? = recyclerView.findContainingViewHolder(view) as SuperViewHolder?
                        val tag = holder?.itemView?.tag
                        // Only holders that went through onBindItemView carry an Int tag, so
                        // unbound views are skipped.
                        if (holder != null && tag is Int) {
                            viewAttachToUi(holder, tag)
                        }
                    }
                }
            }
        })
    }


    interface PrivateMediaListener {
        fun onAnchorShown(anchor: PrivateMediaAnchor)
        fun onMediaLooked(media: PrivateMedia)
        fun onAnchorAvatarClicked(anchor: PrivateMediaAnchor)
        fun onLoadMore()
        fun onLikeChanged(media: PrivateMedia, anchor: PrivateMediaAnchor)
        fun onPayRequested(media: PrivateMedia, anchor: PrivateMediaAnchor)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_private_media
    }


    /**
     * The tag records the position so that the attach, detach and scroll code can map a view back
     * to mList. Null or empty meta, or a photo first entry, takes the photo path.
     */
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        Log.i(TAG, "onBindItemView:$position")
        holder?.itemView?.tag = position
        val anchor = mList[position]
        val photo = anchor.meta?.getOrNull(0)
        bindInfo(holder, position)
        if (photo != null && !photo.is_photo) {
            bindVideoPlayer(holder, position)
        } else {
            bindPhoto(holder, position)
        }
    }


    private fun bindInfo(holder: SuperViewHolder?, position: Int) {
        val anchor = mList[position]
        val photo = anchor.meta?.getOrNull(0)
        val avatarView = holder?.getView<RoundedImageView>(R.id.avatar_img)
        val lockTv = holder?.getView<ShapeTextView>(R.id.lock_tv)
        val callPriceLayout = holder?.getView<LinearLayout>(R.id.call_layout)
        val callPriceTv = holder?.getView<TextView>(R.id.call_price_tv)
        val context = mContext
        val photoUrl = anchor.user_avatar
        // The options holder is shared with bindVideoPlayer, so it is cleared here before the
        // avatar load.
        GlideOptionsHolder.options = null
        if (context != null && avatarView != null) {
            // Any exception raised while starting the avatar load is printed and ignored, so the
            // rest of the item still binds.
            try {
                context.run {
                    Glide.with(this).load(photoUrl).into(avatarView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        callPriceTv?.text = mContext.getString(R.string.call_price_data, "${anchor.call_price}")
        bindMetaInfo(holder, position, photo)
        // Clicks on the call-price area are throttled to one per 500 ms and reported through
        // onAnchorAvatarClicked.
        callPriceLayout?.throttleClick(500) {
            listener?.onAnchorAvatarClicked(anchor)
        }
        avatarView?.setOnClickListener { openAnchorPage(anchor) }
    }

    /**
     * Called once per bind with the first media entry, and again by BannerPageListener for each
     * newly selected photo. The click handlers set here capture that meta, so like, view and pay
     * act on the page currently shown.
     */
    fun bindMetaInfo(holder: SuperViewHolder?, position: Int, meta: PrivateMedia?) {
        val anchor = mList[position]
        val likeLayout = holder?.getView<LinearLayout>(R.id.like_layout)
        val likeImg = holder?.getView<ImageView>(R.id.like_img)
        val likeNumTv = holder?.getView<TextView>(R.id.like_num_tv)
        val viewLayout = holder?.getView<LinearLayout>(R.id.look_layout)
        val viewNumTv = holder?.getView<TextView>(R.id.look_num_tv)
        val commentLayout = holder?.getView<LinearLayout>(R.id.comment_layout)
        val commentNumTv = holder?.getView<TextView>(R.id.comment_num_tv)
        val signTv = holder?.getView<TextView>(R.id.sign_tv)
        val lockLayout = holder?.getView<LinearLayout>(R.id.lock_layout)
        val pay = holder?.getView<ShapeTextView>(R.id.lock_tv)
        signTv?.text = "${meta?.content}"
        likeNumTv?.text = "${meta?.like_count}"
        viewNumTv?.text = "${meta?.view_count}"
        commentNumTv?.text = "${meta?.message_count}"
        // Photos make the lock layout non-clickable and use the photo label on the pay button;
        // videos make it clickable and use the video label.
        if (meta?.is_photo == true) {
            lockLayout?.isClickable = false
            pay?.text = mContext.getString(R.string.str_get_photo)
        } else {
            lockLayout?.isClickable = true
            pay?.text = mContext.getString(R.string.str_get_video)
        }
        likeImg?.setImageResource(if (meta?.is_like == true) R.drawable.ic_chat_private_media_like_sel else R.drawable.ic_chat_private_media_like_def)
        // Only locked photos show the lock overlay here; for videos it is shown later by
        // tryLockAndStopPlayer when the preview ends.
        lockLayout?.visibility = if (meta?.is_lock == true && meta.is_photo) View.VISIBLE else View.GONE
        likeLayout?.setOnClickListener { onLikeClick(meta, likeImg, likeNumTv, position, anchor) }
        viewLayout?.setOnClickListener { onViewCountClick(this, meta, it) }
        commentLayout?.setOnClickListener { onFunctionNotOpenClick() }
        // The pay dialog gets the media index from currentMediaPos: 0 for a video item, the
        // banner's current page for a photo item.
        pay?.setOnClickListener {
            if (meta != null && anchor != null) {
                val pos = currentMediaPos(holder, position)
                showPayDialog(meta.dialog_code, meta.is_photo, pos, anchor)
                listener?.onPayRequested(meta, anchor)
            }
        }
    }

    /**
     * Hides the video controls and shows the banner. The off-screen page limit equals the photo
     * count (1 when meta is null), so every page of the item stays built.
     */
    private fun bindPhoto(holder: SuperViewHolder?, position: Int) {
        val anchor = mList[position]
        val photo = anchor.meta
        val banner = holder?.getView<Banner<PrivateMedia, PrivatePhotoAdapter>>(R.id.banner_img)
        val indicator = holder?.getView<PrivateMediaIndicator>(R.id.indicator_container)
        val playBtn = holder?.getView<ImageView>(R.id.video_play_btn)
        val clickView = holder?.getView<View>(R.id.video_click_view)
        val videoPlayer = holder?.getView<EmptyControlVideo>(R.id.video_player)
        val seekBarLayout: RelativeLayout? = holder?.getView(R.id.seek_bar_layout)
        banner?.show()
        clickView?.hide()
        videoPlayer?.hide()
        playBtn?.hide()
        seekBarLayout?.hide()
        banner?.viewPager2?.let { pager ->
            pager.offscreenPageLimit = photo?.size ?: 1
        }
        // Each bind builds a fresh carousel adapter and resets both banner and indicator to the
        // first page, so a rebind loses the page the user was on.
        val privatePhotoAdapter = PrivatePhotoAdapter(photo)
        banner?.isAutoLoop(false)?.setAdapter(privatePhotoAdapter, false)
            ?.addOnPageChangeListener(BannerPageListener(indicator, photo, holder, position, anchor))
            ?.setCurrentItem(0, false)

        indicator?.apply {
            count = privatePhotoAdapter.itemCount
            index = 0
            postInvalidate()
        }
    }

    /**
     * The item's position is kept in a field, while onPageSelected receives the page index under
     * the same name, so this.position means the item and position means the page.
     */
    private inner class BannerPageListener(
            private val indicator: PrivateMediaIndicator?,
            private val list: List<PrivateMedia>?,
            private val holder: SuperViewHolder?,
            private val position: Int,
            private val anchor: PrivateMediaAnchor) : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
        override fun onPageScrollStateChanged(state: Int) = Unit
        /**
         * Moves the indicator, rebinds the counters and handlers for the selected photo, reports
         * it as viewed and opens its pay dialog if it is locked and flagged to show one.
         */
        override fun onPageSelected(position: Int) {
            indicator?.setCurrentPos(position)
            val meta = list?.get(position)
            bindMetaInfo(holder, this.position, meta)
            meta?.let {
                listener?.onMediaLooked(it)
                if (it.show_dialog && it.is_lock) {
                    showPayDialog(it.dialog_code, it.is_photo, position, anchor)
                }
            }
        }
    }


    /**
     * Hides the banner and shows the player, play button and seek bar, then sets the first media
     * URL as a looping video with a single-dot indicator.
     */
    private fun bindVideoPlayer(holder: SuperViewHolder?, position: Int) {
        val anchor = mList[position]
        val photo = anchor.meta?.getOrNull(0)
        val banner = holder?.getView<Banner<PrivateMedia, PrivatePhotoAdapter>>(R.id.banner_img)
        val indicator = holder?.getView<PrivateMediaIndicator>(R.id.indicator_container)
        val playBtn = holder?.getView<ImageView>(R.id.video_play_btn)
        val clickView = holder?.getView<View>(R.id.video_click_view)
        val videoPlayer = holder?.getView<EmptyControlVideo>(R.id.video_player)
        val seekBarLayout: RelativeLayout? = holder?.getView(R.id.seek_bar_layout)
        val seekBar = holder?.getView<SeekBar>(R.id.seek_bar)
        banner?.hide()
        clickView?.show()
        videoPlayer?.show()
        playBtn?.show()
        seekBarLayout?.show()
        videoPlayer?.setUp(photo?.url, true, "")
        // A new ImageView is set as the thumbnail on each bind, and the cover image is loaded into
        // it below.
        videoPlayer?.thumbImageView = ImageView(mContext)
        videoPlayer?.setLooping(true)
        indicator?.apply {
            count = 1
            index = 0
            postInvalidate()
        }
        val originOptions = ImageRequestOptions
                .placeholderOf(R.drawable.img_private_media_placeholder)
        // Locked videos get a blurred cover, so the frame is hidden until unlocked.
        val options = if (photo?.is_lock == true) originOptions.apply(ImageRequestOptions.bitmapTransform(BlurTransformation(50, 3))) as ImageRequestOptions else originOptions
        val context = mContext
        val photoUrl = photo?.url
        val imgView = videoPlayer?.thumbImageView as ImageView?
        GlideOptionsHolder.options = options
        context.run {
            try {
                if (imgView != null) context?.run {
                    if (options == null) {
                        Glide.with(this).load(photoUrl).into(imgView)
                    } else {
                        Glide.with(this).load(photoUrl).apply(GlideOptionsHolder.options!!).into(imgView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // If the player is paused it resumes where it stopped; otherwise it starts with isAutoPlay
        // false, which bypasses the same-position check in startPlayer.
        playBtn?.setOnClickListener {
            it.makeInvisible()
            Log.i("unLockData", "videoPlayer?.currentState:${videoPlayer?.currentState}")
            if (videoPlayer?.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                videoPlayer.onVideoResume()
            } else {
                startPlayer(holder, position, false)
            }
        }

        // Tapping the video surface pauses only while it is playing; see onVideoPauseClick.
        clickView?.setOnClickListener { onVideoPauseClick(videoPlayer, playBtn, it) }

        // The seek bar mirrors playback progress. For a locked video the preview limit is
        // auto_player_duration seconds, 6 if unset: at 6000 ms, 6000/1000 = 6 ≥ 6, so playback is
        // stopped and locked. Unlocked videos loop without limit.
        videoPlayer?.setGSYVideoProgressListener { progress, _, currentPosition, _ ->
            seekBar?.progress = progress.toInt()
            val maxDuration = photo?.auto_player_duration ?: 6
            Log.i(TAG, "maxDuration:$maxDuration")
            if (currentPosition / 1000 >= maxDuration && photo?.is_lock == true) {
                tryLockAndStopPlayer(holder, position)
            }
        }
        videoPlayer?.setPlayerListener(PlayerStateListener(playBtn, seekBar,))
    }

    /**
     * Swaps the cover image and the play button as the player changes state; a reset also sets the
     * seek bar back to zero.
     */
    private class PlayerStateListener(private val playBtn: ImageView?, private val seekBar: SeekBar?): EmptyControlVideo.PlayerListener {
        override fun onPrepared(player: EmptyControlVideo) {
            Log.i(TAG, "PlayerListener onPrepared:${player.currentState}")
            playBtn?.makeInvisible()
            player.thumbImageViewLayout.makeInvisible()
        }

        override fun onVideoReset(player: EmptyControlVideo) {
            player.thumbImageViewLayout.show()
            playBtn?.show()
            seekBar?.progress = 0
        }

        override fun onAutoComplete(player: EmptyControlVideo) {
            Log.i(TAG, "PlayerListener onCompletion:${player.currentState}")
            player.thumbImageViewLayout.show()
            // After completion the cover is shown again but the play button stays hidden.
            playBtn?.makeInvisible()
        }
    }

    /**
     * A video item has a single media entry, so its index is always 0; a photo item uses the
     * banner's current page, or 0 if the banner is missing.
     */
    private fun currentMediaPos(holder: SuperViewHolder?, position: Int): Int {
        return if (isVideo(position)) {
            0
        } else {
            (holder?.getView<Banner<PrivateMedia, PrivatePhotoAdapter>>(R.id.banner_img))?.currentItem ?: 0
        }
    }

    /**
     * Shows the media's view count in a toast; reached through the companion wrapper set in
     * bindMetaInfo.
     */
    private fun onViewCountClick(photo: PrivateMedia?) {
        ToastUtil.getInstance().show(0, mContext.getString(R.string.view_count_value, photo?.view_count.toString()))
    }

    /**
     * 开始播放视频
     */
    private fun startPlayer(holder: SuperViewHolder?, position: Int, isAutoPlay: Boolean) {
        val videoPlayer = holder?.getView<EmptyControlVideo>(R.id.video_player)
        // Auto-play requests for the position already playing are ignored, while a manual tap
        // always restarts play. The position is recorded before starting, and the lock overlay is
        // hidden so it does not cover the video.
        if (position == currentPlayPos && isAutoPlay) {
            return
        }
        currentPlayPos = position
        val playBtn = holder?.getView<ImageView>(R.id.video_play_btn)
        val lockLayout = holder?.getView<LinearLayout>(R.id.lock_layout)
        val curPos = videoPlayer?.currentPositionWhenPlaying ?: 0L
        Log.i(TAG, "startPlayer position:$position")
        Log.i(TAG, "startPlayer curPos:$curPos")
        Log.i(TAG, "startPlayer currentState:" + videoPlayer?.currentState)
        lockLayout?.hide()
        videoPlayer?.startPlayLogic()
        playBtn?.makeInvisible()
        videoPlayer?.thumbImageViewLayout?.makeInvisible()
    }


    /**
     * Takes Any? because it is given view tags; anything that is not an Int counts as not a video.
     */
    private fun isVideo(pos: Any?): Boolean {
        if (pos is Int) {
            val anchor = mList[pos]
            val photo = anchor.meta?.getOrNull(0)
            return photo != null && !photo.is_photo
        }
        return false
    }

    /**
     * Releasing the player frees it fully, so playing again goes through startPlayLogic rather
     * than resume; the play button is shown again for that.
     */
    private fun stopPlayer(holder: SuperViewHolder?, position: Int) {
        Log.i(TAG, "stopPlayer:$position")
        val videoPlayer = holder?.getView<EmptyControlVideo>(R.id.video_player)
        val playBtn = holder?.getView<ImageView>(R.id.video_play_btn)
        videoPlayer?.release()
        playBtn?.show()
    }

    /**
     * Acts only when the first media entry is still locked. It stops the player, shows the lock
     * overlay and the cover, and opens the pay dialog for media index 0 when that entry is flagged
     * to show one.
     */
    private fun tryLockAndStopPlayer(holder: SuperViewHolder?, position: Int) {
        val anchor = mList[position]
        val photo = anchor.meta?.getOrNull(0)
        if (photo != null) {
            if (photo.is_lock) {
                stopPlayer(holder, position)
                val videoPlayer = holder?.getView<EmptyControlVideo>(R.id.video_player)
                val lockLayout = holder?.getView<LinearLayout>(R.id.lock_layout)
                lockLayout?.show()
                videoPlayer?.thumbImageViewLayout?.show()
                if (photo.show_dialog) {
                    showPayDialog(photo.dialog_code, photo.is_photo, 0, anchor)
                }
            }
        }
    }

    /**
     * An index past the end of meta makes get throw; the exception is printed and nothing is
     * reported.
     */
    private fun lookMedia(position: Int, mediaPos: Int) {
        try {
            val photo = mList[position].meta?.get(mediaPos)
            if (photo != null) {
                listener?.onMediaLooked(photo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the item now on screen: it starts a video, reports the current media as viewed, may
     * open a photo pay dialog, may request more data and reports the anchor as shown. curShowPos
     * is updated last, so the dialog check still compares against the previously shown item.
     */
    private fun viewAttachToUi(holder: SuperViewHolder, pos: Int) {
        Log.i(TAG, "viewAttachToUi:${holder.itemView?.tag}")
        Log.i(TAG, "viewAttachToUi recycler:${recycler.scrollState}")
        val listItem = mList[pos]
        val photo = listItem.meta?.getOrNull(0)
        if (isVideo(pos)) {
            startPlayer(holder, pos, true)
        }
        val currentMediaPos = currentMediaPos(holder, pos)
        lookMedia(pos, currentMediaPos)
        // The first-entry check means only photo items get a dialog here, and only when a
        // different item than last time is shown; videos get theirs when the preview ends.
        if (photo != null && photo.is_photo && photo.show_dialog && curShowPos != pos) {
            showPayDialog(photo.dialog_code, photo.is_photo, currentMediaPos, listItem)
        }
        // More data is requested when fewer than five items follow this one: with 20 items and
        // position 15, 20 - 16 = 4 < 5, so onLoadMore fires.
        if (itemCount - (pos + 1) < 5) {
            listener?.onLoadMore()
        }
        listener?.onAnchorShown(listItem)
        curShowPos = pos
    }


    /**
     * An attaching video item is handled only when nothing is playing and the list is idle, and a
     * photo item only before any item has been shown; after that the scroll-idle listener picks
     * the shown item.
     */
    override fun onViewAttachedToWindow(holder: SuperViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.i(TAG, "onViewAttachedToWindow:${holder.itemView?.tag}")
        Log.i(TAG, "onAttach recycler:${recycler.scrollState}")
        val tag = holder.itemView.tag
        if (isVideo(tag)) {
            if (currentPlayPos == -1 && tag is Int && recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                viewAttachToUi(holder, tag)
            }
            // Returning here keeps video items out of the photo branch below.
            return
        }
        if (curShowPos == -1 && tag is Int && recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            viewAttachToUi(holder, tag)
        }
    }

    /**
     * A video item leaving the window always has its player released, and the play slot is freed
     * if it was the playing one, so the next attached video can auto-play.
     */
    override fun onViewDetachedFromWindow(holder: SuperViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Log.i(TAG, "onViewDetachedFromWindow:${holder.itemView?.tag}")
        val tag = holder.itemView.tag
        if (isVideo(tag)) {
            // isVideo only returns true for an Int tag, so this cast holds.
            stopPlayer(holder, tag as Int)
            if (tag == currentPlayPos) currentPlayPos = -1
        }
    }

    private fun onFunctionNotOpenClick() {
        ToastUtil.getInstance().show(R.string.str_function_not_open)
    }

    /**
     * Toggles the like state and counter in place on the media object, then reports the change.
     */
    private fun onLikeClick(
            photo: PrivateMedia?,
            likeImg: ImageView?,
            likeNumTv: TextView?,
            position: Int,
            anchor: PrivateMediaAnchor
    ) {
        photo?.apply {
            is_like = !is_like
            if (is_like) {
                like_count_int++
                likeImg?.setImageResource(R.drawable.ic_chat_private_media_like_sel)
            } else {
                like_count_int--
                likeImg?.setImageResource(R.drawable.ic_chat_private_media_like_def)
            }
            // The shown text is replaced only when like_count is all digits, e.g. "12" becomes
            // "13" after a like; any other format leaves the text alone while the integer count
            // still changes.
            if (TextUtils.isDigitsOnly(like_count)) {
                like_count = "$like_count_int"
                likeNumTv?.text = like_count
            }
            listener?.onLikeChanged(this, anchor)
        }
    }

    /**
     * Clears the lock and dialog flags on every media entry matching both the anchor id and the
     * resource id. Only when something matched are all items rebound, which also resets photo
     * banners to their first page.
     */
    fun unLockData(anchor_id: Int, resourceId: Int) {
        var isLockRemoved = false
        mList.forEach { anchor ->
            if (anchor_id == anchor.anchor_id) {
                anchor.meta?.forEach { photo ->
                    if (photo.recurse_id == resourceId) {
                        photo.is_lock = false
                        photo.show_dialog = false
                        isLockRemoved = true
                    }
                }
            }
        }
        if (isLockRemoved) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun setPrivateMediaListener(listener: PrivateMediaListener?) {
        this.listener = listener
    }

    /**
     * Uses the same first-child rule as the scroll listener and returns null when there is no
     * child or it has no Int position tag.
     */
    fun getCurrentAnchor(): PrivateMediaAnchor? {
        return recycler.getChildAt(0)?.let { child ->
            val holder = recycler.findContainingViewHolder(child) as SuperViewHolder?
            val tag = holder?.itemView?.tag
            if (tag != null && tag is Int) mList[tag] else null
        }
    }

    /**
     * Writes order_source into the shared payEventValue.
     */
    private fun setPaySource(newSource: String) {
        payEventValue = payEventValue.apply {
            order_source = newSource
        }
    }

    /**
     * Returns without doing anything when meta is null or empty, or when the index is past the
     * end: with three entries, mediaPos 3 is rejected. The pay source is set before the dialog is
     * routed, and the dialog code, as a string, picks which dialog opens.
     */
    fun showPayDialog(dialogCode: Int, isPhoto: Boolean, mediaPos: Int, anchorInfo: PrivateMediaAnchor) {
        val anchorMeta = anchorInfo.meta ?: return
        if (anchorMeta.isEmpty()) return
        if (mediaPos >= anchorMeta.size) return
        setPaySource(if (isPhoto) "picture_channel" else "video_channel")
        val bundle = Bundle().apply {
            putInt("anchor_id", anchorInfo.anchor_id)
            putInt("resource_id", anchorMeta[mediaPos].recurse_id)
            putString("image_url", anchorMeta[mediaPos].url)
            putInt("cost", anchorMeta[mediaPos].cost)
        }

        DialogRouter.route(bundle, dialogCode.toString())
    }

    companion object {
        private const val TAG = "PrivateMediaAdapter"

        @JvmStatic
        fun onViewCountClick(adapter: PrivateMediaAdapter, photo: PrivateMedia?, view: View?) = adapter.onViewCountClick(photo)

        @JvmStatic
        fun onVideoPauseClick(videoPlayer: EmptyControlVideo?, playBtn: ImageView?, view: View?) {
            // 播放中点击则暂停
            if (videoPlayer?.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                playBtn?.show()
                videoPlayer.onVideoPause()
            }
        }


        /**
         * Opens the anchor's page with "private_media" as the source and isFromChatting set to
         * false.
         */
        private fun openAnchorPage(anchor: PrivateMediaAnchor) {
            RouterHelper.getInstance()
                    .build("/home/anchor/activity")
                    .withInt("anchorId", anchor.anchor_id)
                    .withString("source", "private_media")
                    .withBoolean("isFromChatting", false)
                    .navigation()
        }
    }
}
