/*
 * None of the eight callbacks has a default body, so an implementer must write each one. The two
 * mute callbacks carry no user or state, while the other six name the channel, the user, or both.
 */
package rtcevent

/**
 * Receives the RTC engine events that com.cb.rtc.RtcListener forwards.
 */
interface RtcEventListener {
    fun onJoinChannelSuccess(channel: String?, uid: Int)
    fun onUserJoined(uid: Int, elapsed: Int, channel: String?)
    fun onUserMuteAudio()
    fun onUserMuteVideo()
    fun onUserOffline(uid: Int, reason: Int, channel: String?)
    fun onConnectionBanned(channel: String?)
    fun onJoinChannelFailed(channel: String?)
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int)
}
