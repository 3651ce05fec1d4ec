/*
 * Stores player settings through chained setters and copies them onto a GSYBaseVideoPlayer in
 * build. Each setter only records a value and returns the same builder, so calls may come in any
 * order. Nothing reaches a player until build runs, and each build writes every field, including
 * defaults that were never set.
 */
package videooption

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

/**
 * Collects a player's source and options and applies them to a player in build. One builder may
 * be built into several players, or into one player again after a change.
 */
class VideoOptionBuilder {

    private var url: String? = null
    private var videoTitle: String? = null
    private var cacheWithPlay = false
    private var looping = false
    private var startAfterPrepared = true
    private var playTag = ""
    /**
     * -1 stays when no list position is given and is passed to the player's playPosition as it is.
     */
    private var playPosition = -1
    private var showFullAnimation = true
    private var rotateViewAuto = true
    private var lockLand = false
    private var needLockFull = false
    private var isTouchWiget = true
    /**
     * A null callback is passed on too, so building with none set hands null to the player's
     * setVideoAllCallBack.
     */
    private var callback: VideoAllCallBack? = null

    fun setUrl(url: String?): VideoOptionBuilder = apply { this.url = url }

    fun setVideoTitle(videoTitle: String?): VideoOptionBuilder = apply { this.videoTitle = videoTitle }

    fun setCacheWithPlay(cacheWithPlay: Boolean): VideoOptionBuilder = apply { this.cacheWithPlay = cacheWithPlay }

    fun setLooping(looping: Boolean): VideoOptionBuilder = apply { this.looping = looping }

    fun setStartAfterPrepared(startAfterPrepared: Boolean): VideoOptionBuilder =
        apply { this.startAfterPrepared = startAfterPrepared }

    fun setPlayTag(playTag: String): VideoOptionBuilder = apply { this.playTag = playTag }

    fun setPlayPosition(playPosition: Int): VideoOptionBuilder = apply { this.playPosition = playPosition }

    fun setShowFullAnimation(showFullAnimation: Boolean): VideoOptionBuilder =
        apply { this.showFullAnimation = showFullAnimation }

    fun setRotateViewAuto(rotateViewAuto: Boolean): VideoOptionBuilder = apply { this.rotateViewAuto = rotateViewAuto }

    fun setLockLand(lockLand: Boolean): VideoOptionBuilder = apply { this.lockLand = lockLand }

    fun setNeedLockFull(needLockFull: Boolean): VideoOptionBuilder = apply { this.needLockFull = needLockFull }

    fun setIsTouchWiget(isTouchWiget: Boolean): VideoOptionBuilder = apply { this.isTouchWiget = isTouchWiget }

    fun setVideoAllCallBack(callback: VideoAllCallBack?): VideoOptionBuilder = apply { this.callback = callback }

    /** Sets the player up with the collected source and options; a null player is left alone. */
    fun build(player: GSYBaseVideoPlayer?) {
        // Returning on null leaves the builder unchanged, so it can still be built into another
        // player.
        if (player == null) return
        // Source, cache-with-play flag and title go in together through one setUp call; a null url
        // is passed as it is.
        player.setUp(url, cacheWithPlay, videoTitle)
        player.setLooping(looping)
        player.setStartAfterPrepared(startAfterPrepared)
        // playTag and playPosition are assigned as player properties; the remaining options go
        // through setter calls.
        player.playTag = playTag
        player.playPosition = playPosition
        player.setShowFullAnimation(showFullAnimation)
        player.setRotateViewAuto(rotateViewAuto)
        player.setLockLand(lockLand)
        player.setNeedLockFull(needLockFull)
        player.setIsTouchWiget(isTouchWiget)
        player.setVideoAllCallBack(callback)
    }
}
