// Stand-in for the Agora RTM SDK, which no registry serves: a message channel on the in-process
// switchboard (made by RtmClient.createChannel). Messages sent to it reach the other members that
// joined it; members hear each other join and leave.
package io.agora.rtm;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Members are only the RtmChannel objects in this process, kept in the static JOINED map by
 * channel id, so joins, leaves and messages reach listeners in the same app process only, unlike
 * the Agora RTM SDK, which relays them through its servers to members on other devices.
 */
public class RtmChannel {
    private static final Map<String, Set<RtmChannel>> JOINED = new ConcurrentHashMap<>();

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    public void join(ResultCallback<Void> callback) {
        String userId = client.userId;
        if (userId == null) {
            RtmClient.fail(callback, RtmClient.NOT_LOGGED_IN, "not logged in");
            return;
        }
        Set<RtmChannel> members = JOINED.computeIfAbsent(channelId, k -> new CopyOnWriteArraySet<>());
        members.add(this);
        RtmChannelMember me = new RtmChannelMember(userId, channelId);
        RtmClient.post(() -> {
            if (callback != null) {
                callback.onSuccess(null);
            }
            for (RtmChannel other : members) {
                if (other != this && other.listener != null) {
                    other.listener.onMemberJoined(me);
                }
            }
        });
    }

    public void leave(ResultCallback<Void> callback) {
        Set<RtmChannel> members = JOINED.get(channelId);
        boolean was = members != null && members.remove(this);
        RtmChannelMember me = new RtmChannelMember(client.userId, channelId);
        RtmClient.post(() -> {
            if (callback != null) {
                callback.onSuccess(null);
            }
            if (was) {
                for (RtmChannel other : members) {
                    if (other.listener != null) {
                        other.listener.onMemberLeft(me);
                    }
                }
            }
        });
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        Set<RtmChannel> members = JOINED.get(channelId);
        if (members == null || !members.contains(this)) {
            RtmClient.fail(callback, RtmClient.NOT_LOGGED_IN, "not in channel " + channelId);
            return;
        }
        RtmChannelMember from = new RtmChannelMember(client.userId, channelId);
        String text = message.getText();
        RtmClient.post(() -> {
            for (RtmChannel other : members) {
                if (other != this && other.listener != null) {
                    other.listener.onMessageReceived(new RtmMessage(text), from);
                }
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        });
    }

    public void release() {
        Set<RtmChannel> members = JOINED.get(channelId);
        if (members != null) {
            members.remove(this);
        }
    }
}
