package com.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import effect.BlurEffect
import videomanager.VideoPlayerManager

/**
 * 无控制界面的视频播放控件
 *
 * A player with no controls of its own (no start, title, back or full-screen button, no tap
 * actions): its screen drives it. It reports its states to one PlayerListener and becomes the
 * manager's current player when it prepares.
 */
open class EmptyControlVideo : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /** State reports of an EmptyControlVideo; each has an empty default. */
    interface PlayerListener {
        fun onPrepared(player: EmptyControlVideo) {}
        fun onVideoReset(player: EmptyControlVideo) {}
        fun onPlayError(player: EmptyControlVideo) {}
        fun onAutoComplete(player: EmptyControlVideo) {}
    }

    private var playerListener: PlayerListener? = null

    fun setPlayerListener(listener: PlayerListener?) {
        playerListener = listener
    }

    fun setEffectFilter(effect: BlurEffect) {
        effect.applyTo(this)
    }

    override fun init(context: Context?) {
        super.init(context)
        mStartButton.visibility = View.GONE
        mStartButton = null
        mTitleTextView.visibility = View.GONE
        mBackButton.visibility = View.GONE
        mFullscreenButton.visibility = View.GONE
    }

    override fun touchDoubleUp(e: MotionEvent) {
        // 不响应双击
    }

    override fun prepareVideo() {
        VideoPlayerManager.instance().setListener(this)
        super.prepareVideo()
    }

    override fun onPrepared() {
        val preparing = mCurrentState == CURRENT_STATE_PREPAREING
        super.onPrepared()
        if (preparing) {
            playerListener?.onPrepared(this)
        }
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        when (state) {
            CURRENT_STATE_NORMAL -> playerListener?.onVideoReset(this)
            CURRENT_STATE_ERROR -> playerListener?.onPlayError(this)
            CURRENT_STATE_AUTO_COMPLETE -> playerListener?.onAutoComplete(this)
        }
    }
}
