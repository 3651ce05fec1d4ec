package ring

import videomanager.VideoPlayerManager

/**
 * Runs as the call page opens: pauses the app's shared video player so no other video plays
 * over the call's ringing and media.
 */
class CallPageTask : Runnable {
    override fun run() {
        VideoPlayerManager.onPause()
    }
}
