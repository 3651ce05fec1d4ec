// Stand-in for the app's own server, which can't be had here: its anchors on the real-time
// messaging link. Each seed anchor is logged in on the RTM stand-in (io.agora.rtm, in-process)
// under its id and takes call invitations; the server's code sends an anchor's message to a user
// with send().
package stubs.server;

import com.google.gson.JsonObject;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Peers {

    private final Map<Long, RtmClient> anchors = new ConcurrentHashMap<>();

    Peers(State state) {
        for (JsonObject a : state.anchors()) {
            long id = a.get("id").getAsLong();
            anchors.put(id, RtmClient.loginPeer(String.valueOf(id), new RtmClientListener() {}, true));
        }
    }

    /** The anchor's RTM client (its call manager answers invitations). */
    public RtmClient client(long anchorId) {
        return anchors.get(anchorId);
    }

    /** Sends text from the anchor to the user; false when the anchor is unknown. */
    public boolean send(long anchorId, long userId, String text) {
        RtmClient client = anchors.get(anchorId);
        if (client == null) return false;
        client.sendMessageToPeer(String.valueOf(userId), client.createMessage(text), null, null);
        return true;
    }
}
