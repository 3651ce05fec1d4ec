package com.cb.storeui.dialog

import playback.PlaybackCallbackBase
import videomanager.VideoPlayerManager

class VideoPlaybackCallback : PlaybackCallbackBase() {
    /**
     * Sets the player active again once the stream is prepared.
     */
    override fun onPrepared(url: String?, vararg objects: Any?) {
        VideoPlayerManager.getPlayer().setActive(true)
    }
}
