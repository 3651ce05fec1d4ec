package com.ui.view.video

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import videomanager.VideoPlayerManager

/**
 * 视频推荐列表的视频播放控件
 *
 * The standard player (cover, start button, title, back and full-screen buttons) of a video list
 * row. It becomes the manager's current player when it prepares.
 */
class SampleCoverVideo : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun prepareVideo() {
        VideoPlayerManager.instance().setListener(this)
        super.prepareVideo()
    }
}
