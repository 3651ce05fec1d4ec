// Stand-in for the Agora RTC SDK, which no registry serves: hears what RtcEngine reports. Every
// callback does nothing unless overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Statistics of a call, handed over on leaving; the stand-in carries no media, so none. */
    public static class RtcStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }
}
