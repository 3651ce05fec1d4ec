/*
 * Shows album entries in a banner carousel: each page's image is loaded with Glide, and video
 * entries also get an inline player with play, pause and loading controls. onBindView loads the
 * image, records each video holder under its position and calls loadVideo. loadVideo releases any
 * earlier playback, configures the player, starts it and then pauses it at once. Player callbacks
 * report the view's playPosition, and bindVideoStatus finds the holder recorded for that position
 * to toggle the controls. playVideo, stopVideo and stopCurrentVideo share currentPlay and the
 * holders map, so a position must have been bound as a video before its controls can change.
 */
package com.cb.homeui.anchor

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import imageloader.GlideOptionsHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.R
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import com.luck.picture.lib.photoview.PhotoView
import com.net.httpworker.entity.anchor.AnchorProfileAlbum
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.ui.view.video.AnchorHomeVideo
import com.youth.banner.adapter.BannerAdapter

import video.VideoCallback

import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

import videomanager.VideoPlayerManager

import videooption.VideoOptionBuilder

class ImgPreviewAdapter(data: List<AnchorProfileAlbum>) : BannerAdapter<AnchorProfileAlbum, SuperViewHolder>(data) {

    /**
     * Only video positions are stored here, so for photo positions bindVideoStatus and stopVideo
     * return without doing anything. Rebinding a position overwrites its entry, and entries are
     * never removed.
     */
    private val holders: MutableMap<Int, SuperViewHolder?> by lazy {
        mutableMapOf<Int, SuperViewHolder?>()
    }

    /**
     * Holds the position last passed to playVideo, and is -1 until the first play.
     * stopCurrentVideo stops this position.
     */
    private var currentPlay = -1

    /**
     * State codes passed to bindVideoStatus, where only their values are compared.
     */
    companion object {
        private const val PARPARE = 0
        private const val ERROR = 1
        private const val COMPELETE = 2
        private const val PLAY = 3
        private const val PAUSE = 4
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SuperViewHolder {
        return SuperViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_img_preview_list, parent, false))
    }

    /**
     * Sets control visibility for one recorded position. For example, PAUSE shows the play button
     * and hides the pause button and the spinner, while PARPARE leaves the play button as it is.
     * The pause button ends up hidden in every listed state.
     */
    private fun bindVideoStatus(position: Int, state: Int) {
        if (!holders.containsKey(position)) return
        val holder = holders[position]
        val videoView = holder?.getView<AnchorHomeVideo>(R.id.video_player_main)
        val playBtn = holder?.getView<ImageView>(R.id.iv_play)
        val pauseBtn = holder?.getView<ImageView>(R.id.iv_pause)
        val loadingProgress = holder?.getView<ProgressBar>(R.id.pb_loading)
        when (state) {
            PARPARE -> {
                pauseBtn?.hide()
                loadingProgress?.hide()
            }
            ERROR -> {
                playBtn?.show()
                pauseBtn?.hide()
                loadingProgress?.hide()
            }
            COMPELETE -> {
                playBtn?.show()
                pauseBtn?.hide()
                loadingProgress?.hide()
            }
            PLAY -> {
                playBtn?.hide()
                pauseBtn?.hide()
                loadingProgress?.hide()
            }
            PAUSE -> {
                playBtn?.show()
                pauseBtn?.hide()
                loadingProgress?.hide()
            }
        }
    }

    override fun onBindView(holder: SuperViewHolder?, data: AnchorProfileAlbum, position: Int, size: Int) {
        val indexView = holder?.getView<PhotoView>(R.id.photoView)
        val videoView = holder?.getView<AnchorHomeVideo>(R.id.video_player_main)
        val playBtn = holder?.getView<ImageView>(R.id.iv_play)
        val pauseBtn = holder?.getView<ImageView>(R.id.iv_pause)
        val loadingProgress = holder?.getView<ProgressBar>(R.id.pb_loading)
        val viewItem = holder?.itemView
        // Tags the page view with its adapter position.
        viewItem?.tag = position
        indexView?.show()
        val context: Context? = indexView?.context
        val url = data.url
        val placeholder = R.drawable.shape_placeholder
        // The shared GlideOptionsHolder.options is replaced on every bind, so the placeholder
        // shape shows while loading and when the load fails.
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(placeholder).error(placeholder)
        if (context != null && indexView != null) {
            // Any exception from the Glide request is printed and swallowed, so the photo or video
            // setup below still runs.
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(url).into(indexView)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(url)
                    builder.apply(GlideOptionsHolder.options!!).into(indexView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Photo entries show only the image. Video entries load the same url into the PhotoView,
        // which sits behind the player.
        if (data.is_photo) {
            videoView?.hide()
            playBtn?.hide()
            pauseBtn?.hide()
            loadingProgress?.hide()
        } else {
            videoView?.show()
            playBtn?.show()
            loadingProgress?.hide()
            pauseBtn?.hide()
            // The holder is recorded before loadVideo so that callbacks for this position can find
            // its controls.
            holders[position] = holder
            loadVideo(position, data.url, videoView)
        }

        // Listeners are attached for both entry types, but for photos the buttons are hidden and
        // cannot be tapped.
        playBtn?.setOnClickListener {
            playVideo(position, videoView)
        }

        // Tapping pause hides both buttons and goes through playVideo, which resumes or restarts
        // playback instead of pausing it.
        pauseBtn?.setOnClickListener {
            pauseBtn.visibility = View.GONE
            playBtn?.visibility = View.GONE
            playVideo(position, videoView)
        }

    }

    /**
     * Releases the shared player manager first, so binding any video page stops whatever was
     * playing before. Only the most recently bound video keeps a live player.
     */
    private fun loadVideo(position: Int, url: String?, videoView: AnchorHomeVideo?) {
        VideoPlayerManager.instance().releaseMediaPlayer()
        VideoPlayerManager.clearCache()
        VideoPlayerManager.releaseAllVideos()

        // The adapter position passed as the play position is what the callbacks read back through
        // playPosition to pick a holder.
        val optionBuilder = VideoOptionBuilder()
            .setIsTouchWiget(false)
            .setUrl(url)
            .setLooping(false)
            .setCacheWithPlay(true)
            .setPlayTag("ImgPreviewAdapter")
            .setRotateViewAuto(true)
            .setLockLand(true)
            .setShowFullAnimation(true)
            .setNeedLockFull(false)
            .setPlayPosition(position)
            .setVideoAllCallBack(object : VideoCallback {
                // Each callback takes the player view from objects[1] and uses its playPosition,
                // not the bound position, to update controls.
                override fun onPrepared(url: String, vararg objects: Any?) {
                    VideoPlayerManager.instance().setNeedMute(false)
                    val videoView = objects[1] as AnchorHomeVideo
                    Log.i("ImgPreviewAdapter", "onPrepared=${videoView.playPosition}")
                    bindVideoStatus(videoView.playPosition, PARPARE)
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                    Log.i("ImgPreviewAdapter", "onEnterFullscreen")
                }

                override fun onAutoComplete(url: String, vararg objects: Any?) {
                    Log.i("ImgPreviewAdapter", "onAutoComplete")
                    val videoView = objects[1] as AnchorHomeVideo
                    bindVideoStatus(videoView.playPosition, COMPELETE)
                }

                override fun onComplete(url: String, vararg objects: Any?) {
                    Log.i("ImgPreviewAdapter", "onComplete")
                    val videoView = objects[1] as AnchorHomeVideo
                    bindVideoStatus(videoView.playPosition, COMPELETE)
                }

                override fun onPlayError(url: String, vararg objects: Any?) {
                    Log.i("ImgPreviewAdapter", "onPlayError")
                    // After a playback error, the manager is set to mute, and the play button is
                    // shown again so the user can retry.
                    VideoPlayerManager.instance().setNeedMute(true)
                    val videoView = objects[1] as AnchorHomeVideo
                    bindVideoStatus(videoView.playPosition, ERROR)
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    Log.i("ImgPreviewAdapter", "onQuitFullscreen")
                }
            })

        optionBuilder.build(videoView)

        // Together with the start-then-pause below, the player prepares its first frame while the
        // user sees the play button.
        videoView?.setStartAfterPrepared(true)
        GSYVideoType.setRenderType(0)
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)

        // Start loading so the first frame is prepared, then pause until the user taps play
        videoView?.startPlayLogic()
        videoView?.onVideoPause()
    }


    /**
     * In state 5, stopVideo first pauses the view and marks it PAUSE, then onVideoResume continues
     * from the current point. In any other state, the video is reset and started from the
     * beginning. Either way, the controls end in PLAY, so all buttons are hidden.
     */
    private fun playVideo(position: Int, videoItemView: AnchorHomeVideo?) {
        currentPlay = position
        // state 5: paused, resume instead of restarting
        if (videoItemView?.currentState == 5) {
            stopVideo(position)
            videoItemView.onVideoResume()
        } else {
            videoItemView?.onVideoReset()
            videoItemView?.startPlayLogic()
        }
        bindVideoStatus(position, PLAY)
    }

    /**
     * Pauses the player of a recorded position and shows its play button again. Positions that
     * were never bound as video are ignored.
     */
    private fun stopVideo(position: Int) {
        if (!holders.containsKey(position)) return
        val videoView = holders[position]?.getView<AnchorHomeVideo>(R.id.video_player_main)
        videoView?.onVideoPause()
        bindVideoStatus(position, PAUSE)
    }

    /**
     * Lets outside callers stop the last played video without knowing its position.
     */
    fun stopCurrentVideo() {
        stopVideo(currentPlay)
    }

}
