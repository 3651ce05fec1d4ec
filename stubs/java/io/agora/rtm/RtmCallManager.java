// Stand-in for the Agora RTM SDK, which no registry serves: call invitations between clients on
// the in-process switchboard. An invitation goes to the callee's call manager listener; accept,
// refuse and cancel come back to the caller's. An invitation nobody answers expires after 60 s
// on both sides, as the SDK's do. All callbacks run on the main looper.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;
import io.agora.rtc.RtcEngine;

public class RtmCallManager {
    static final int INVITATION_PEER_OFFLINE = 1;
    static final int INVITATION_NOT_PENDING = 2;
    static final int INVITATION_EXPIRE = 3;
    static final long EXPIRE_MILLIS = 60_000;

    private final RtmClient client;
    private volatile RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        String callerId = client.userId;
        if (callerId == null) {
            RtmClient.fail(callback, RtmClient.NOT_LOGGED_IN, "not logged in");
            return;
        }
        RtmClient callee = RtmClient.ONLINE.get(invitation.getCalleeId());
        RemoteInvitation remote = callee == null ? null : new RemoteInvitation(callerId, invitation, client);
        invitation.remote = remote;
        RtmClient.post(() -> {
            if (callback != null) {
                callback.onSuccess(null);
            }
            if (remote == null) {
                invitation.open = false;
                notify(l -> l.onLocalInvitationFailure(invitation, INVITATION_PEER_OFFLINE));
                return;
            }
            notify(l -> l.onLocalInvitationReceivedByPeer(invitation));
            callee.getRtmCallManager().notify(l -> l.onRemoteInvitationReceived(remote));
        });
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (remote == null || !invitation.close()) {
                return;
            }
            notify(l -> l.onLocalInvitationFailure(invitation, INVITATION_EXPIRE));
            callee.getRtmCallManager().notify(l -> l.onRemoteInvitationFailure(remote, INVITATION_EXPIRE));
        }, EXPIRE_MILLIS);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RemoteInvitation remote = invitation.remote;
        if (!invitation.close()) {
            RtmClient.fail(callback, INVITATION_NOT_PENDING, "invitation is not pending");
            return;
        }
        RtmClient.post(() -> {
            if (callback != null) {
                callback.onSuccess(null);
            }
            notify(l -> l.onLocalInvitationCanceled(invitation));
            if (remote != null) {
                RtmClient callee = RtmClient.ONLINE.get(invitation.getCalleeId());
                if (callee != null) {
                    callee.getRtmCallManager().notify(l -> l.onRemoteInvitationCanceled(remote));
                }
            }
        });
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, true, callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, false, callback);
    }

    private void answer(RemoteInvitation invitation, boolean accept, ResultCallback<Void> callback) {
        LocalInvitation local = invitation == null ? null : invitation.local;
        if (local == null || !local.close()) {
            RtmClient.fail(callback, INVITATION_NOT_PENDING, "invitation is not pending");
            return;
        }
        local.setResponse(invitation.getResponse());
        RtmClient caller = invitation.caller;
        RtmClient.post(() -> {
            if (callback != null) {
                callback.onSuccess(null);
            }
            if (accept) {
                notify(l -> l.onRemoteInvitationAccepted(invitation));
                caller.getRtmCallManager().notify(l -> l.onLocalInvitationAccepted(local, local.getResponse()));
                // A stand-in party in the call joins its RTC channel once the call is accepted.
                String channel = local.getChannelId() != null && !local.getChannelId().isEmpty()
                        ? local.getChannelId() : local.getContent();
                // This link to io.agora.rtc exists only in the stubs. In the Agora SDKs, accepting
                // an RTM invitation does not touch any RTC channel; each app joins the RTC channel
                // itself.
                if (client.standInPeer) {
                    RtcEngine.peerJoined(channel, uidOf(client.userId));
                }
                if (caller.standInPeer) {
                    RtcEngine.peerJoined(channel, uidOf(invitation.getCallerId()));
                }
            } else {
                notify(l -> l.onRemoteInvitationRefused(invitation));
                caller.getRtmCallManager().notify(l -> l.onLocalInvitationRefused(local, local.getResponse()));
            }
        });
    }

    /** RTC uids are numbers; a numeric RTM user id is used as it is. */
    private static int uidOf(String userId) {
        try {
            return Integer.parseInt(userId);
        } catch (NumberFormatException e) {
            return userId == null ? 0 : userId.hashCode() & 0x7fffffff;
        }
    }

    private interface Event {
        void fire(RtmCallEventListener listener);
    }

    private void notify(Event event) {
        RtmCallEventListener l = listener;
        if (l != null) {
            event.fire(l);
        }
    }
}
