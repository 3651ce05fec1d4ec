/*
 * Builds its layout in code: a VideoView filling a FrameLayout. It plays the url passed through
 * startActivity's extra, attaches the system controls, and closes the activity when playback
 * completes.
 */
package com.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays one video full screen (a chat message's video), with the system media controls; the
 * screen closes when playback ends.
 */
class VideoPlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoView = VideoView(this)
        setContentView(FrameLayout(this).apply {
            addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        })
        // With no url in the intent, including a null url given to startActivity, the screen
        // closes before playback is set up.
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        videoView.setMediaController(MediaController(this))
        videoView.setVideoPath(url)
        videoView.setOnCompletionListener { finish() }
        videoView.start()
    }

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun startActivity(context: Context, url: String?) {
            val intent = Intent(context, VideoPlayerActivity::class.java).putExtra(EXTRA_URL, url)
            // Starting an activity from a context that is not an activity, such as the
            // application, needs the new task flag.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
