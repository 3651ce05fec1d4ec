package com.cb.rtc

import android.content.Context
import android.util.Log
import android.view.TextureView
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import rtcevent.RtcEventListener

/**
 * Holds the single Agora RTC engine of the app: created with the call's Agora id, joins and
 * leaves call channels, and serves the local camera preview.
 */
class RtcManager private constructor() {

    val rtcListener = RtcListener()

    var engine: RtcEngine? = null
        private set

    private var appId: String? = null

    val initialized: Boolean
        get() = engine != null

    /**
     * Creates the engine for appId; an engine made with another id is destroyed first.
     */
    @Synchronized
    fun init(context: Context, appId: String?) {
        if (engine != null && this.appId == appId) return
        if (engine != null) release()
        try {
            engine = RtcEngine.create(context.applicationContext, appId, rtcListener)
            this.appId = appId
            engine?.enableVideo()
        } catch (e: Exception) {
            Log.e(TAG, "init failed: ${e.message}")
            engine = null
        }
    }

    fun addListener(listener: RtcEventListener) {
        synchronized(rtcListener.listeners) {
            if (!rtcListener.listeners.contains(listener)) rtcListener.listeners.add(listener)
        }
    }

    fun removeListener(listener: RtcEventListener) {
        synchronized(rtcListener.listeners) {
            rtcListener.listeners.remove(listener)
        }
    }

    fun createTextureView(context: Context?): TextureView? {
        return context?.let { RtcEngine.CreateTextureView(it) }
    }

    fun setupLocalVideo(view: TextureView?, uid: Int) {
        engine?.setupLocalVideo(VideoCanvas(view, 1, uid))
    }

    fun joinChannel(token: String?, channel: String?, uid: Int): Int {
        val rtc = engine ?: return -1
        rtc.enableVideo()
        return rtc.joinChannel(token, channel, "", uid)
    }

    fun leaveChannel() {
        engine?.leaveChannel()
    }

    fun startPreview() {
        engine?.startPreview()
    }

    fun stopPreview() {
        engine?.stopPreview()
    }

    fun pause() {
        engine?.stopPreview()
    }

    /**
     * Leaves the channel and restores the local audio and video streams for the next call.
     */
    fun resetEngine() {
        engine?.leaveChannel()
        engine?.muteLocalAudioStream(false)
        engine?.muteLocalVideoStream(false)
    }

    @Synchronized
    fun release() {
        if (engine == null) return
        engine?.leaveChannel()
        RtcEngine.destroy()
        engine = null
        appId = null
    }

    companion object {
        private const val TAG = "[ RtcManager ]"
        private val INSTANCE by lazy { RtcManager() }

        @JvmStatic
        fun getInstance(): RtcManager = INSTANCE
    }
}
