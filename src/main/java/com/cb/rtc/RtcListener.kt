/*
 * Relays RTC engine events to a list of app-level RtcEventListener objects. Each overridden
 * callback first calls the superclass, then fans the event out through listenersForEach, which
 * iterates while holding the list's own lock. The current channel name is stored on join success
 * and cleared on leave, so join, offline and connection events can pass it to listeners.
 * Connection-state changes are filtered by reason: two reasons notify listeners, several others
 * are only logged, and any remaining reasons are ignored.
 */
package com.cb.rtc

import android.util.Log
import io.agora.rtc.IRtcEngineEventHandler
import rtcevent.RtcEventListener

class RtcListener : IRtcEngineEventHandler() {
    /**
     * The list object doubles as the lock, so code that adds or removes listeners should
     * synchronize on it too, keeping changes from overlapping an iteration.
     */
    val listeners by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { mutableListOf<RtcEventListener>() }

    // Runs the given action for every registered listener while holding the list lock
    fun listenersForEach(function: (RtcEventListener) -> Unit) {
        synchronized(listeners) {
            listeners.forEach {
                function(it)
            }
        }
    }

    // 调用 leaveChannel 离开频道成功后，会收到该回调
    override fun onLeaveChannel(stats: RtcStats?) {
        super.onLeaveChannel(stats)
        // Reset to empty rather than null, so events after leaving report an empty channel name.
        channelName = ""
    }

    var channelName: String? = ""

    // 本地用户成功加入频道
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        channelName = channel
        listenersForEach {
            it.onJoinChannelSuccess(channel, uid)
        }
    }

    // 远端用户/主播加入当前频道回调
    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        listenersForEach {
            it.onUserJoined(uid, elapsed, channelName)
        }
    }

    //远端用户/主播音频暂停或恢复发送回调
    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        super.onUserMuteAudio(uid, muted)
        listenersForEach {
            // The uid and muted flag are not forwarded, so listeners get only the notification.
            it.onUserMuteAudio()
        }
    }

    //远端用户/主播视频暂停或恢复发送回调
    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        super.onUserMuteVideo(uid, muted)
        listenersForEach {
            it.onUserMuteVideo()
        }
    }

    /**
    该回调在用户离开频道时触发
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        // Only these two reason values reach listeners; an offline event with any other reason is
        // dropped silently.
        if (reason == 0 || reason == 1) {
            listenersForEach {
                it.onUserOffline(uid, reason, channelName)
            }
        }
    }

    //网络连接状态改变监听
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        if (reason == 3) {//服务器禁止用户
            Log.i(TAG, "服务器禁止用户")
            listenersForEach {
                it.onConnectionBanned(channelName)
            }
        }
        if (reason == 4) {//加入频道失败了,声网回调
            Log.i(TAG, "加入频道失败了,声网回调")
            listenersForEach {
                it.onJoinChannelFailed(channelName)
            }
        }
        if (reason == 5) {//网络原因离开了频道
            Log.i(TAG, "网络原因离开了频道")
        }
        if (reason == 6) {//声网APP_ID无效
            Log.i(TAG, "声网APP_ID无效")
        }
        if (reason == 7) {// 无输入或输入的频道名无效
            Log.i(TAG, "channel无效")
        }
        if (reason == 8) {//提供的 Token 无效
            Log.i(TAG, "Token无效")
        }
    }

    //上下行网络质量回调
    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        listenersForEach {
            it.onNetworkQuality(uid, txQuality, rxQuality)
        }
    }

    companion object {
        private const val TAG = "[ RtcListener ]"
    }
}
