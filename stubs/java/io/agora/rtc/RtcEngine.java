// Stand-in for the Agora RTC SDK, which no registry serves: an in-process media engine with no
// media. joinChannel reports onJoinChannelSuccess, then onUserJoined for each remote user in the
// channel; a remote user is there once the public hook peerJoined says so (io.agora.rtm does it
// for a stand-in peer when its call is accepted; a test may call it too). leaveChannel reports
// onLeaveChannel. Video calls only record their views. Callbacks run on the main looper.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    /** Remote users present in each channel. */
    private static final Map<String, Set<Integer>> PEERS = new ConcurrentHashMap<>();
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private volatile String channel;
    private VideoCanvas localCanvas;
    private VideoCanvas remoteCanvas;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    /** Hook: a remote user (uid) is now in channelName; an engine in that channel hears onUserJoined. */
    public static void peerJoined(String channelName, int uid) {
        if (channelName == null) {
            return;
        }
        PEERS.computeIfAbsent(channelName, k -> new CopyOnWriteArraySet<>()).add(uid);
        RtcEngine engine = current();
        if (engine != null && channelName.equals(engine.channel)) {
            engine.post(() -> engine.handler.onUserJoined(uid, 0));
        }
    }

    private static synchronized RtcEngine current() {
        return instance;
    }

    public int enableVideo() {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        int joinedUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        channel = channelName;
        post(() -> {
            handler.onJoinChannelSuccess(channelName, joinedUid, 0);
            Set<Integer> peers = PEERS.get(channelName);
            if (peers != null) {
                for (int peer : peers) {
                    handler.onUserJoined(peer, 0);
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        String left = channel;
        if (left == null) {
            return 0;
        }
        channel = null;
        PEERS.remove(left);
        post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        return 0;
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (handler != null) {
                runnable.run();
            }
        });
    }
}
