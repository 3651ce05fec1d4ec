// Stand-in for the app's own server, which can't be had here: video calls (api/CallApi.kt).
// A call is invited, rings, connects and ends here; while connected it is charged the anchor's
// call_price for every started period of config.cost_timing seconds, from the user's diamonds,
// and ends when the next period can't be paid, telling the user's app over the real-time link
// (SocketApi event 2003, data {project: channel, state}); bill() runs that charge as the real
// server's own per-minute timer would, and warns (1001) a call whose next period can't be paid.
// The seed anchors answer call invitations on the RTM stand-in (Peers): an anchor accepts an
// invitation for a call the server rang on it, and refuses any other. placeCall has an anchor
// call a user; a call the user leaves unanswered until the invitation expires is missed
// (CANCELLED). Once a call connects its anchor joins the call's
// RTM channel and the server keeps what the user says there (State messages); say() has the anchor
// speak there. A sub_item 2 anchor is a recorded video: it leaves invitations unanswered, the app
// connects by itself and reports the call started (/v2/call/start). Programs: the seed's list for
// any anchor, and an order during a connected call that takes the program's diamonds from the
// user. Also the post-call settlement and rating, and the RTM login token the app's IM asks for
// before it can call. A call the user places while holding a free-call card (or free seconds) is
// free: its first period is on the card (or as many seconds as the user holds), spent when it
// connects, and only the time past them is charged. Each paid period, and each program, is the
// anchor's income.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import stubs.server.State.Account;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Call;

public final class CallApi {
    private CallApi() {}

    /** Error codes the app routes (app.ui.DialogRouter): not enough coins, peer busy. */
    public static final String NO_COINS = "8101";
    public static final String BUSY = "6015";

    /** Call states as /v2/call/check reports them; only CONNECTED keeps the app's call going. */
    public static final int RINGING = 1, CONNECTED = 2, ENDED = 3, CANCELLED = 4, REFUSED = 5;

    /** One call between a user and an anchor, kept in State.calls under its channel. */
    public static final class VideoCall {
        public final String channel;
        public final long userId, anchorId;
        public final boolean anchorCalls;
        public final int price;
        public int state = RINGING;
        public long connectedAt, endedAt;  // epoch millis
        public int periods, consumed;      // paid periods and the diamonds they cost
        public int freeSeconds;            // the free time a card or free seconds give the call, 0 when paid
        public String markIds;             // the rating's tag ids
        RtmChannel room;                   // the anchor's side of the call's RTM channel
        public final List<Integer> programs = new ArrayList<>(); // programs ordered in the call, by id

        VideoCall(String channel, long userId, long anchorId, boolean anchorCalls, int price) {
            this.channel = channel;
            this.userId = userId;
            this.anchorId = anchorId;
            this.anchorCalls = anchorCalls;
            this.price = price;
        }

        public long seconds() {
            return connectedAt == 0 ? 0 : ((endedAt == 0 ? now() : endedAt) - connectedAt) / 1000;
        }
    }

    /** The calls' clock: the wall clock, plus what a test moved it on by (advanceClock). */
    private static volatile long clockSkew;

    static long now() {
        return System.currentTimeMillis() + clockSkew;
    }

    /** Test hook: time passes for the server's calls (their connected seconds and charges). */
    public static void advanceClock(long millis) {
        clockSkew += millis;
    }

    /** Rating tags after a call: id, text, type (0 praise, 1 bad comment). */
    private static final String[][] MARKS = {{"1", "Beautiful", "0"}, {"2", "Friendly", "0"}, {"3", "Good talk", "0"},
            {"4", "Impolite", "1"}, {"5", "Bad video", "1"}, {"6", "Not her", "1"}};

    private static final Map<State, StubServer> SERVERS = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        SERVERS.put(s.state(), s);
        for (JsonObject a : s.state().anchors()) {
            long anchorId = a.get("id").getAsLong();
            RtmClient client = s.peers().client(anchorId);
            if (client != null) client.getRtmCallManager().setEventListener(anchorListener(s.state(), anchorId, client));
        }
        s.route("/v2/call/price_config", c -> {
            c.user();
            return UserApi.obj("call_price", anchor(c).get("call_price").getAsInt(), "is_view", true);
        });
        s.route("/v2/call/invited", CallApi::invite);
        // The call screen's anchor (AnchorData); the chat asks it for every sender, the user too,
        // whose id names no anchor: an AnchorData without one.
        s.route("/v1/user/profile", c -> c.state().anchor(c.num(0, "be_like")) == null
                ? new JsonObject() : HomeAreaApi.profile(c));
        s.route("/v2/call/accept", c -> {
            Account acc = c.user();
            synchronized (c.state()) {
                VideoCall call = ownCall(c, c.require("channel_name", "channel"));
                if (call.state != RINGING) throw new ApiError(BUSY, "The call is over");
                if (acc.diamonds < call.price) throw new ApiError(NO_COINS, "Not enough coins");
                connect(c.state(), call);
                hear(c.state(), s.peers().client(call.anchorId), call);
                return callInfo(c, call);
            }
        });
        s.route("/v2/call/refused", c -> end(c, RINGING, REFUSED));
        s.route("/v2/call/cancel", c -> end(c, RINGING, CANCELLED));
        s.route("/v2/call/stop", c -> {
            synchronized (c.state()) {
                VideoCall call = ownCall(c, c.require("channel_name", "channel"));
                if (call.state == CONNECTED) charge(c.state(), call);
                if (call.state == CONNECTED || call.state == RINGING) {
                    call.state = call.state == CONNECTED ? ENDED : CANCELLED;
                    call.endedAt = now();
                }
                return null;
            }
        });
        s.route("/v2/call/check", c -> {
            synchronized (c.state()) {
                VideoCall call = ownCall(c, c.require("channel_name", "channel"));
                if (call.state == CONNECTED) charge(c.state(), call);
                return UserApi.obj("project", call.channel, "state", call.state);
            }
        });
        s.route("/v2/call/start", c -> {
            synchronized (c.state()) {
                VideoCall call = ownCall(c, c.require("channel_name", "channel"));
                if (call.state == RINGING) connect(c.state(), call);
                return null;
            }
        });
        s.route("/v2/call/income", c -> {
            Account acc = c.user();
            synchronized (c.state()) {
                VideoCall call = ownCall(c, c.require("channel", "channel_name"));
                if (call.state == CONNECTED) charge(c.state(), call);
                return UserApi.obj("balance", acc.diamonds, "consumed", call.consumed, "duration", call.seconds(),
                        "project", call.channel, "free_call", call.freeSeconds > 0, "price", call.price);
            }
        });
        s.route("/v1/anchor/list/program_guides", c -> {
            c.user();
            anchor(c);
            return UserApi.obj("list", c.state().seed.getAsJsonArray("programs"));
        });
        s.route("/v1/user/program/add_order_n", c -> {
            Account acc = c.user();
            synchronized (c.state()) {
                VideoCall call = ownCall(c, c.require("project", "channel_name"));
                if (call.state != CONNECTED || call.anchorId != c.num(0, "anchor_id")) throw new ApiError(StubServer.BAD_REQUEST, "Not in a call with this anchor");
                JsonObject program = null;
                for (var p : c.state().seed.getAsJsonArray("programs")) {
                    if (p.getAsJsonObject().get("id").getAsLong() == c.num(0, "program_id")) program = p.getAsJsonObject();
                }
                if (program == null) throw new ApiError(StubServer.BAD_REQUEST, "No such program");
                int price = program.get("diamonds").getAsInt();
                if (acc.diamonds < price) throw new ApiError(NO_COINS, "Not enough coins");
                acc.diamonds -= price;
                call.programs.add(program.get("id").getAsInt());
                c.state().recordIncome(call.anchorId, price);
                return null;
            }
        });
        s.route("/v1/profile/mark/config", c -> {
            c.user();
            JsonArray praise = new JsonArray(), bad = new JsonArray();
            for (String[] m : MARKS) {
                (m[2].equals("0") ? praise : bad).add(UserApi.obj("id", Integer.parseInt(m[0]), "content", m[1],
                        "type", Integer.parseInt(m[2])));
            }
            return UserApi.obj("praise", praise, "bad_comments", bad);
        });
        s.route("/v1/profile/mark/v3", c -> {
            c.user();
            synchronized (c.state()) {
                VideoCall call = ownCall(c, c.require("channel", "channel_name"));
                if (call.anchorId != c.num(0, "anchor_id")) throw new ApiError(StubServer.BAD_REQUEST, "Not this call's anchor");
                String ids = c.require("ids");
                for (String id : ids.split(",")) {
                    boolean known = false;
                    for (String[] m : MARKS) known |= m[0].equals(id.trim());
                    if (!known) throw new ApiError(StubServer.BAD_REQUEST, "Unknown mark " + id);
                }
                call.markIds = ids;
                return null;
            }
        });
    }

    /** The anchor of anchor_id, or BAD_REQUEST. */
    private static JsonObject anchor(Call c) {
        JsonObject a = c.state().anchor(c.num(0, "anchor_id", "remote_id"));
        if (a == null) throw new ApiError(StubServer.BAD_REQUEST, "No such anchor");
        return a;
    }

    private static Object invite(Call c) {
        Account acc = c.user();
        JsonObject a = anchor(c);
        long anchorId = a.get("id").getAsLong();
        synchronized (c.state()) {
            if (busy(c.state(), anchorId)) throw new ApiError(BUSY, "The anchor is busy");
            int price = a.get("call_price").getAsInt();
            int free = acc.cardNum > 0 ? c.state().config.get("cost_timing").getAsInt() : acc.freeSeconds;
            if (free <= 0 && acc.diamonds < price) throw new ApiError(NO_COINS, "Not enough coins");
            VideoCall call = newCall(c.state(), acc.id, anchorId, false, price);
            call.freeSeconds = Math.max(0, free);
            acc.totalCalls++;
            return callInfo(c, call);
        }
    }

    /**
     * Test and server hook: the anchor calls the user over RTM on a new call's channel; null when
     * the anchor is busy or offline.
     */
    public static String placeCall(StubServer s, long anchorId, long userId) {
        State state = s.state();
        RtmClient client = s.peers().client(anchorId);
        JsonObject a = state.anchor(anchorId);
        if (client == null || a == null) return null;
        VideoCall call;
        synchronized (state) {
            if (busy(state, anchorId)) return null;
            call = newCall(state, userId, anchorId, true, a.get("call_price").getAsInt());
        }
        RtmCallManager calls = client.getRtmCallManager();
        LocalInvitation invitation = calls.createLocalInvitation(String.valueOf(userId));
        invitation.setChannelId(call.channel);
        calls.sendLocalInvitation(invitation, null);
        return call.channel;
    }

    private static boolean busy(State state, long anchorId) {
        for (VideoCall call : state.calls.values()) {
            if (call.anchorId == anchorId && (call.state == RINGING || call.state == CONNECTED)) return true;
        }
        return false;
    }

    private static VideoCall newCall(State state, long userId, long anchorId, boolean anchorCalls, int price) {
        String channel = "call_" + anchorId + "_" + userId + "_" + UUID.randomUUID().toString().substring(0, 8);
        VideoCall call = new VideoCall(channel, userId, anchorId, anchorCalls, price);
        state.calls.put(channel, call);
        return call;
    }

    /** The app's CallBaseInfo for this call. */
    private static JsonObject callInfo(Call c, VideoCall call) {
        Account acc = c.user();
        return UserApi.obj("ago_id", c.state().config.get("agora").getAsString(), "project", call.channel,
                "rtc", "rtc." + call.channel + "." + acc.id, "remote_id", String.valueOf(call.anchorId),
                "free_call", call.freeSeconds > 0, "free_call_second", call.freeSeconds);
    }

    /** The caller's call on channel, or BAD_REQUEST. */
    private static VideoCall ownCall(Call c, String channel) {
        VideoCall call = c.state().calls.get(channel);
        if (call == null || call.userId != c.user().id) throw new ApiError(StubServer.BAD_REQUEST, "No such call");
        return call;
    }

    /** Moves the call from state `from` to `to`; any other state is left as it is. */
    private static Object end(Call c, int from, int to) {
        synchronized (c.state()) {
            VideoCall call = ownCall(c, c.require("channel_name", "channel"));
            if (call.state == from) {
                if (from == CONNECTED) charge(c.state(), call);
                call.state = to;
                call.endedAt = now();
            }
            return null;
        }
    }

    /**
     * The call connects: a free call spends the card (or the free seconds), any other pays its
     * first period at once. Caller holds the State lock.
     */
    private static void connect(State state, VideoCall call) {
        call.state = CONNECTED;
        call.connectedAt = now();
        Account acc = state.account(call.userId);
        if (acc != null) acc.totalConnected++;
        if (acc != null && call.freeSeconds > 0) {
            if (acc.cardNum > 0) acc.cardNum--;
            else acc.freeSeconds = Math.max(0, acc.freeSeconds - call.freeSeconds);
        }
        charge(state, call);
    }

    /**
     * Pays every period started so far past the call's free time, each the anchor's income; when
     * one can't be paid the call ends there. Caller holds the State lock.
     */
    private static void charge(State state, VideoCall call) {
        Account acc = state.account(call.userId);
        long period = state.config.get("cost_timing").getAsLong();
        long paid = call.seconds() - call.freeSeconds;
        long due = paid < 0 ? 0 : paid / period + 1;
        while (acc != null && call.periods < due) {
            if (acc.diamonds < call.price) {
                call.state = ENDED;
                call.endedAt = call.connectedAt + (call.freeSeconds + call.periods * period) * 1000;
                break;
            }
            acc.diamonds -= call.price;
            call.consumed += call.price;
            call.periods++;
            state.recordIncome(call.anchorId, call.price);
        }
        if (acc != null && call.state == ENDED) acc.totalDuration += (int) call.seconds();
        if (call.state == ENDED && SERVERS.containsKey(state)) SocketApi.of(SERVERS.get(state))
                .push(call.userId, 2003, UserApi.obj("project", call.channel, "state", call.state).toString());
    }

    /**
     * Test hook: the server's per-minute billing run on a connected call (here charges are
     * otherwise made when the app asks about the call), with its low-balance warning; the call's state after it.
     */
    public static int bill(StubServer s, String channel) {
        synchronized (s.state()) {
            VideoCall call = s.state().calls.get(channel);
            if (call.state == CONNECTED) charge(s.state(), call);
            Account acc = s.state().account(call.userId);
            if (call.state == CONNECTED && acc != null && acc.diamonds < call.price)
                SocketApi.of(s).push(call.userId, 1001, UserApi.obj("project", call.channel, "balance", acc.diamonds).toString());
            return call.state;
        }
    }

    /** An anchor lets a call ring this long before answering it. */
    static final long RING_MILLIS = 1500;
    private static final ScheduledExecutorService RING = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-anchor-ring");
        t.setDaemon(true);
        return t;
    });

    /**
     * The anchor's side of the RTM call link: it takes an invitation for a call the server rang on
     * it and refuses any other.
     */
    private static RtmCallEventListener anchorListener(State state, long anchorId, RtmClient client) {
        return new RtmCallEventListener() {
            @Override
            public void onRemoteInvitationReceived(RemoteInvitation invitation) {
                JsonObject a = state.anchor(anchorId);
                if (a.has("sub_item") && a.get("sub_item").getAsInt() == 2) return; // a recorded video: the app connects itself
                RING.schedule(() -> answer(invitation), RING_MILLIS, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
                synchronized (state) {
                    VideoCall call = state.calls.get(invitation.getChannelId());
                    if (call != null && call.anchorId == anchorId && call.state == RINGING) {
                        call.state = CANCELLED;
                        call.endedAt = now();
                    }
                }
            }

            private void answer(RemoteInvitation invitation) {
                String channel = invitation.getChannelId() == null || invitation.getChannelId().isEmpty()
                        ? invitation.getContent() : invitation.getChannelId();
                boolean take;
                synchronized (state) {
                    VideoCall call = channel == null ? null : state.calls.get(channel);
                    take = call != null && call.anchorId == anchorId && !call.anchorCalls && call.state == RINGING
                            && String.valueOf(call.userId).equals(invitation.getCallerId());
                    if (take) {
                        connect(state, call);
                        hear(state, client, call);
                    }
                }
                if (take) client.getRtmCallManager().acceptRemoteInvitation(invitation, null);
                else client.getRtmCallManager().refuseRemoteInvitation(invitation, null);
            }
        };
    }

    /** The anchor joins the call's RTM channel and the server keeps what the user says in it. */
    private static void hear(State state, RtmClient anchor, VideoCall call) {
        if (anchor == null) return;
        call.room = anchor.createChannel(call.channel, new RtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember from) {
                JsonObject m = JsonParser.parseString(message.getText()).getAsJsonObject();
                state.addMessage(new State.Message(m.has("message_id") ? m.get("message_id").getAsString() : null,
                        Long.parseLong(from.getUserId()), call.anchorId,
                        m.has("message_type") ? m.get("message_type").getAsInt() : 0,
                        m.has("message_content") ? m.get("message_content").getAsString() : null, now() / 1000));
            }
        });
        call.room.join(null);
    }

    /** Test hook: the call's anchor says text in the call's RTM channel; false when it isn't there. */
    public static boolean say(StubServer s, String channel, String text) {
        VideoCall call = s.state().calls.get(channel);
        RtmClient anchor = call == null ? null : s.peers().client(call.anchorId);
        if (anchor == null || call.room == null) return false;
        JsonObject m = UserApi.obj("message_id", UUID.randomUUID().toString(), "channel_id", channel,
                "sender_id", String.valueOf(call.anchorId), "message_type", 1, "message_content", text,
                "time_stamp", now());
        call.room.sendMessage(anchor.createMessage(m.toString()), null);
        return true;
    }

    /** The user's calls, oldest first (for tests and the server's own checks). */
    public static List<VideoCall> calls(State state, long userId) {
        synchronized (state) {
            List<VideoCall> out = new ArrayList<>();
            for (VideoCall call : state.calls.values()) if (call.userId == userId) out.add(call);
            return out;
        }
    }
}
