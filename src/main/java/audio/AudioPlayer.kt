package audio

import android.media.MediaPlayer

/**
 * Plays one voice message at a time: play stops whatever is playing and starts the file; the
 * listener hears the end of playback. release stops and frees the player.
 */
object AudioPlayer {
    private var player: MediaPlayer? = null

    @JvmStatic
    fun play(path: String, onCompletion: MediaPlayer.OnCompletionListener?) {
        release()
        try {
            player = MediaPlayer().apply {
                setDataSource(path)
                setOnCompletionListener { mp ->
                    onCompletion?.onCompletion(mp)
                    release()
                }
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            release()
        }
    }

    @JvmStatic
    fun release() {
        player?.let {
            try {
                if (it.isPlaying) it.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            it.release()
        }
        player = null
    }
}
