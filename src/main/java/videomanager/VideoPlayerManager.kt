package videomanager

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

/**
 * The one manager of the app's video players: it holds the player that started last (the players
 * register themselves when they prepare), the shared mute setting, and pauses, resumes and
 * releases that player for the screens.
 */
class VideoPlayerManager private constructor() {

    private var current: GSYVideoView? = null

    /** The stand-in players play no sound; the setting is kept here for them to read. */
    private var needMute = false

    /** The current player, or null when none has played or it was released. */
    fun listener(): GSYVideoView? = current

    fun setListener(player: GSYVideoView?) {
        current = player
    }

    fun setNeedMute(needMute: Boolean) {
        this.needMute = needMute
    }

    fun isNeedMute(): Boolean = needMute

    /** Milliseconds played by the current player. */
    val currentPosition: Long
        get() = current?.currentPositionWhenPlaying ?: 0L

    fun pause() {
        current?.onVideoPause()
    }

    fun start() {
        current?.onVideoResume()
    }

    /** Stops and resets the current player and forgets it. */
    fun releaseMediaPlayer() {
        current?.release()
        current = null
    }

    companion object {
        private val manager = VideoPlayerManager()

        @JvmStatic
        fun instance(): VideoPlayerManager = manager

        @JvmStatic
        fun onPause() {
            manager.pause()
        }

        @JvmStatic
        fun releaseAllVideos() {
            manager.releaseMediaPlayer()
        }

        /**
         * Clears the players' download cache. The stand-in players (no media engine) download
         * and keep nothing, so there is nothing to remove.
         */
        @JvmStatic
        fun clearCache() {
        }
    }
}
