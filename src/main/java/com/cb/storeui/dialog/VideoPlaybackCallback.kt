/*
 * Video callback that turns muting on in the shared player manager whenever a video finishes
 * preparing.
 */
package com.cb.storeui.dialog

import videocallback.SimpleVideoCallback
import videomanager.VideoPlayerManager

class VideoPlaybackCallback : SimpleVideoCallback() {
    override fun onPrepared(url: String?, vararg objects: Any?) {
        VideoPlayerManager.instance().setNeedMute(true)
    }
}
