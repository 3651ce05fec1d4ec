// Stand-in for the Agora RTM SDK, which no registry serves: an in-process signalling client.
// Clients log in under a user id on one in-process switchboard; peer messages go straight to the
// logged-in peer's listener, call invitations to its call manager, channel messages to the
// channel's members. Every callback is delivered on the main looper. The static hook loginPeer
// lets another in-process party (the stand-in server's anchors, a test) log in as a peer.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtmClient {
    /** Connection states and reasons reported to onConnectionStateChanged. */
    static final int STATE_DISCONNECTED = 1;
    static final int STATE_CONNECTED = 3;
    static final int STATE_ABORTED = 5;
    static final int REASON_LOGIN_SUCCESS = 1;
    static final int REASON_REMOTE_LOGIN = 7;
    static final int REASON_LOGOUT = 8;

    static final int PEER_MESSAGE_PEER_UNREACHABLE = 3;
    static final int NOT_LOGGED_IN = 102;

    /** The switchboard: who is logged in under which user id. */
    static final Map<String, RtmClient> ONLINE = new ConcurrentHashMap<>();

    final RtmClientListener listener;
    final boolean standInPeer;
    private final RtmCallManager callManager = new RtmCallManager(this);
    volatile String userId;

    private RtmClient(RtmClientListener listener, boolean standInPeer) {
        this.listener = listener;
        this.standInPeer = standInPeer;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener, false);
    }

    /**
     * Test and stand-in-server hook: logs a peer in at once under userId. With acceptInvitations
     * it accepts every call invitation sent to it; otherwise invitations ring until the party
     * answers through getRtmCallManager(). When a call with such a peer is accepted, the peer
     * joins the call's RTC channel (see io.agora.rtc.RtcEngine.peerJoined).
     */
    public static RtmClient loginPeer(String userId, RtmClientListener listener, boolean acceptInvitations) {
        RtmClient peer = new RtmClient(listener, true);
        if (acceptInvitations) {
            peer.callManager.setEventListener(new RtmCallEventListener() {
                @Override
                public void onRemoteInvitationReceived(RemoteInvitation invitation) {
                    peer.callManager.acceptRemoteInvitation(invitation, null);
                }
            });
        }
        peer.register(userId);
        return peer;
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        register(userId);
        post(() -> {
            if (listener != null) {
                listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    private void register(String userId) {
        this.userId = userId;
        RtmClient previous = ONLINE.put(userId, this);
        if (previous != null && previous != this) {
            previous.userId = null;
            post(() -> {
                if (previous.listener != null) {
                    previous.listener.onConnectionStateChanged(STATE_ABORTED, REASON_REMOTE_LOGIN);
                }
            });
        }
    }

    public void logout(ResultCallback<Void> callback) {
        String id = userId;
        if (id != null) {
            ONLINE.remove(id, this);
        }
        userId = null;
        post(() -> {
            if (listener != null) {
                listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT);
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    public void release() {
        String id = userId;
        if (id != null) {
            ONLINE.remove(id, this);
        }
        userId = null;
    }

    public RtmMessage createMessage() {
        return new RtmMessage("");
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }

    /** Delivers to the peer's listener if that peer is logged in; else fails as unreachable. */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        String from = userId;
        if (from == null) {
            fail(callback, NOT_LOGGED_IN, "not logged in");
            return;
        }
        RtmClient peer = peerId == null ? null : ONLINE.get(peerId);
        if (peer == null) {
            fail(callback, PEER_MESSAGE_PEER_UNREACHABLE, "peer " + peerId + " is offline");
            return;
        }
        RtmMessage delivered = new RtmMessage(message.getText());
        post(() -> {
            if (peer.listener != null) {
                peer.listener.onMessageReceived(delivered, from);
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void fail(ResultCallback<Void> callback, int code, String description) {
        if (callback != null) {
            post(() -> callback.onFailure(new ErrorInfo(code, description)));
        }
    }
}
