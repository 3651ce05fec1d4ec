// Stand-in for the app's own server, which can't be had here: the chat endpoints (RTM token,
// sending a message to an anchor, read receipts, quick replies, the VIP chat check). A text a user
// sends an anchor is recorded in State (refused while the user blocks her) and, unless the user turned on do-not-disturb, the anchor
// answers it over the RTM stand-in (Peers) with the next of the seed's "anchor_replies" filled in
// from the user and the anchor. Also private media, friends, the do-not-disturb switch and the
// translate call (translate.Translator: {text, target} -> {text}): each word of the seed's small
// "words" table is put in the target language, other words stay, and the answer is tagged with it.
// Chat files (/v1/message/upload, multipart "file") are kept in State.uploads and served at the
// url it answers; the intimacy explainer counts the pair's messages, connected calls and gifts.
// The likes-me list is the anchors in the user's Account.likedBy; likeUser is an anchor's like, with its push.
// A non-VIP user's texts of the last day are limited (config.vip_chat_limit): past it a text is refused (8003)
// and the VIP check answers the lock (the VIP offer's dialog code and its text). The chat's anchor card is her
// profile's album; the new-friend entries the user clears stay cleared.
// Field names follow the app's entities (com.net.httpworker.entity.*), api/*.kt and
// chat.ChatMessage.toJson (the flat message form MessageUtils.parseMessage reads).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.UUID;
import stubs.server.State.Account;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Call;

public final class ChatApi {
    private ChatApi() {}

    static void register(StubServer s) {
        s.route("/v1/token/rtm", c -> UserApi.obj("rtm", "rtm." + c.user().id + "." + Integer.toHexString(c.token.hashCode())));
        s.route("/v1/message/sendV1", ChatApi::send);
        s.route("/v1/message/read", c -> {
            c.user();
            c.require("peer_id");
            return null;
        });
        s.route("/v1/user/reply/quickReply/getQuickReplyAll", c -> {
            c.user();
            JsonArray sys = new JsonArray();
            int i = 0;
            for (JsonElement e : c.state().seed.getAsJsonArray("quick_replies")) {
                i++;
                sys.add(UserApi.obj("content", e.getAsString(), "id", i, "sort", i, "group_id", 0));
            }
            return UserApi.obj("sys", sys, "my", new JsonArray(), "list", new JsonArray());
        });
        s.route("/v1/anchor/resource_list_v2", ChatApi::privateMedia);
        s.route("/v1/user/resource_list/unlock", ChatApi::unlock);
        s.route("/v1/anchor/like_resource", c -> like(c, true));
        s.route("/v1/anchor/cancel_like_resource", c -> like(c, false));
        s.route("/v1/anchor/lock_resource_info", c -> {
            c.user();
            return null;
        });
        s.route("/v1/user/add_friends", ChatApi::addFriend);
        s.route("/v1/user/intimate_friends_list", ChatApi::friends);
        s.route("/v1/user/new_friends_list", ChatApi::newFriends);
        s.route("/v1/user/new_friends_del", ChatApi::clearNewFriends);
        s.route("/v1/message/anchor/resource", ChatApi::anchorResource);
        s.route("/v1/message/like/list", ChatApi::likesMe);
        s.route("/v1/user/click_count", c -> { // a page's visit (the likes-me list reports page_type like_me)
            c.user();
            c.require("page_type");
            return null;
        });
        s.route("/v1/message/switch/list", c -> UserApi.obj("is_switch", c.user().doNotDisturb));
        s.route("/v1/message/switch/operation", c -> {
            Account user = c.user();
            synchronized (c.state()) {
                user.doNotDisturb = !user.doNotDisturb;
                return UserApi.obj("is_switch", user.doNotDisturb);
            }
        });
        s.route("/v1/user/language/all", c -> {
            c.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state().languages()) {
                JsonObject l = e.getAsJsonObject();
                list.add(UserApi.obj("code", l.get("code"), "name", l.get("name")));
            }
            return UserApi.obj("list", list);
        });
        s.route("/v1/user/translate", ChatApi::translate);
        s.route("/v1/message/upload", ChatApi::upload);
        s.route("/v1/user/intimacy_explain", ChatApi::intimacy);
        s.route("/v1/user/viplimit_check", c -> {
            int limit = c.state().config.get("vip_chat_limit").getAsInt();
            if (pastVipLimit(c.state(), c.user())) {
                throw new ApiError(VIP_OFFER, "You sent your " + limit + " free messages of the day: get VIP to keep chatting");
            }
            return null;
        });
    }

    /**
     * payload: the message as ChatMessage.toJson writes it. Only to a seed anchor, from the
     * token's user; a text needs message_content. The anchor answers a text over RTM.
     */
    private static Object send(Call c) {
        Account user = c.user();
        JsonObject msg;
        try {
            msg = JsonParser.parseString(c.require("payload")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(StubServer.BAD_REQUEST, "payload is not a message");
        }
        long to = num(msg, "receiver_id");
        JsonObject anchor = c.state().anchor(to);
        if (anchor == null) throw new ApiError(StubServer.BAD_REQUEST, "No such anchor " + to);
        if (num(msg, "sender_id") != user.id) throw new ApiError(StubServer.BAD_REQUEST, "sender_id is not you");
        if (user.blocked.contains(to)) throw new ApiError("10003", "You blocked her; unblock her to chat");
        int type = (int) num(msg, "message_type");
        String text = msg.has("message_content") ? msg.get("message_content").getAsString().trim() : "";
        if (type == 1 && text.isEmpty()) throw new ApiError(StubServer.BAD_REQUEST, "message_content is required");
        String id = msg.has("message_id") ? msg.get("message_id").getAsString() : UUID.randomUUID().toString();
        State st = c.state();
        int free = st.config.get("free_messages").getAsInt();
        if (type == 1 && pastVipLimit(st, user)) throw new ApiError("8003", "Get VIP to keep chatting");
        synchronized (st) {
            if (type == 1 && !user.isVip() && !user.friends.containsKey(to) && st.messages(user.id, to).stream()
                    .filter(m -> m.senderId() == user.id && m.type() == 1).count() >= free) {
                throw new ApiError("10001", "Add her as a friend to keep chatting");
            }
        }
        st.addMessage(new State.Message(id, user.id, to, type, type == 1 ? text : msg.toString(), System.currentTimeMillis()));
        if (type == 1 && !user.doNotDisturb) answer(c, user, anchor);
        return null;
    }

    /** The dialog code of the VIP offer, which the chat's lock bar opens. */
    private static final String VIP_OFFER = "8001";

    /** Whether the user is not VIP and sent config.vip_chat_limit texts or more in the last day. */
    private static boolean pastVipLimit(State st, Account user) {
        if (user.isVip()) return false;
        long since = System.currentTimeMillis() - 86400_000L, texts = 0;
        synchronized (st) {
            for (JsonObject a : st.anchors()) {
                texts += st.messages(user.id, a.get("id").getAsLong()).stream()
                        .filter(m -> m.senderId() == user.id && m.type() == 1 && m.time() >= since).count();
            }
        }
        return texts >= st.config.get("vip_chat_limit").getAsInt();
    }

    /** The anchor's answer: the next seed reply, by how many texts the user has sent it. */
    private static void answer(Call c, Account user, JsonObject anchor) {
        State st = c.state();
        long anchorId = anchor.get("id").getAsLong();
        long sent = st.messages(user.id, anchorId).stream()
                .filter(m -> m.senderId() == user.id && m.type() == 1).count();
        JsonArray replies = st.seed.getAsJsonArray("anchor_replies");
        JsonObject country = st.country(anchor.get("country").getAsString());
        String text = replies.get((int) ((sent - 1) % replies.size())).getAsString()
                .replace("{name}", user.nickname)
                .replace("{anchor}", anchor.get("nickname").getAsString())
                .replace("{country}", country == null ? anchor.get("country").getAsString() : country.get("name").getAsString());
        String id = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        st.addMessage(new State.Message(id, anchorId, user.id, 1, text, now));
        String channel = anchorId < user.id ? "" + anchorId + user.id : "" + user.id + anchorId;
        JsonObject out = UserApi.obj("message_id", id, "channel_id", channel, "sender_id", String.valueOf(anchorId),
                "receiver_id", String.valueOf(user.id), "sender_name", anchor.get("nickname").getAsString(),
                "receiver_name", user.nickname, "message_type", 1, "message_content", text, "time_stamp", now);
        c.peers().send(anchorId, user.id, out.toString());
    }

    /** Word by word into target (a seed language): known words from the seed's "words", others kept. */
    private static Object translate(Call c) {
        c.user();
        String text = c.require("text");
        String target = c.require("target");
        if (c.state().language(target) == null) {
            throw new ApiError(StubServer.BAD_REQUEST, "Unknown language " + target);
        }
        JsonObject words = c.state().seed.getAsJsonObject("words");
        StringBuilder out = new StringBuilder("[" + target + "]");
        for (String w : text.trim().split("\\s+")) {
            JsonObject known = words.getAsJsonObject(w.toLowerCase(java.util.Locale.ROOT));
            out.append(' ').append(known != null && known.has(target) ? known.get(target).getAsString() : w);
        }
        return UserApi.obj("text", out.toString());
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : Long.parseLong(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            throw new ApiError(StubServer.BAD_REQUEST, key + " must be a number");
        }
    }

    // ---- private media: each anchor's photos (ids anchor*10+1, +2) and video (anchor*10+5) ----

    /** The resource ids of an anchor's private media of this type (1 photos, 2 videos). */
    private static int[] resources(long anchorId, long type) {
        int base = (int) anchorId * 10;
        return type == 2 ? new int[] {base + 5} : new int[] {base + 1, base + 2};
    }

    /** Every anchor with her media of resource_type, locked unless the user unlocked it; one page. */
    private static Object privateMedia(Call c) {
        Account user = c.user();
        long type = c.num(1, "resource_type");
        if (type != 1 && type != 2) throw new ApiError(StubServer.BAD_REQUEST, "Unknown resource_type " + type);
        JsonArray list = new JsonArray();
        if (c.num(1, "page") > 1) return UserApi.obj("list", list);
        State st = c.state();
        int cost = st.config.get("album_price").getAsInt();
        synchronized (st) {
            for (JsonObject a : st.anchors()) {
                JsonArray meta = new JsonArray();
                for (int id : resources(a.get("id").getAsLong(), type)) {
                    java.util.Set<Long> likes = st.resourceLikes.getOrDefault(id, java.util.Set.of());
                    meta.add(UserApi.obj("id", id, "recurse_id", id, "is_photo", type == 1,
                            "url", c.baseUrl() + (type == 1 ? "img/res_" + id + ".png" : "video/res_" + id + ".mp4"),
                            "is_lock", !user.unlockedResources.contains(id), "is_like", likes.contains(user.id),
                            "like_count", String.valueOf(likes.size()), "like_count_int", likes.size(),
                            "cost", cost, "dialog_code", type == 1 ? 9014 : 9015, "show_dialog", false));
                }
                JsonObject bean = HomeApi.anchorBean(c, a);
                list.add(UserApi.obj("anchor_id", bean.get("id"), "nickname", bean.get("nickname"),
                        "avatar", bean.get("avatar"), "online", bean.get("online"),
                        "country_icon", bean.get("country_icon"), "call_price", bean.get("call_price"), "meta", meta));
            }
        }
        return UserApi.obj("list", list);
    }

    /** Unlocks one private photo or video: free for VIP, else album_price coins (8201 when short). */
    private static Object unlock(Call c) {
        Account user = c.user();
        long anchorId = c.num(0, "anchor_id");
        int id = (int) c.num(0, "resource_id");
        State st = c.state();
        if (st.anchor(anchorId) == null) throw new ApiError(StubServer.BAD_REQUEST, "No such anchor " + anchorId);
        boolean known = false;
        for (long type = 1; type <= 2; type++) for (int r : resources(anchorId, type)) known |= r == id;
        if (!known) throw new ApiError(StubServer.BAD_REQUEST, "No such resource " + id);
        int cost = st.config.get("album_price").getAsInt();
        synchronized (st) {
            if (user.unlockedResources.contains(id)) return null;
            if (!user.isVip()) {
                if (user.diamonds < cost) throw new ApiError("8201", "Not enough coins");
                user.diamonds -= cost;
            }
            user.unlockedResources.add(id);
        }
        return null;
    }

    private static Object like(Call c, boolean like) {
        Account user = c.user();
        int id = (int) c.num(0, "resource_id");
        State st = c.state();
        synchronized (st) {
            java.util.Set<Long> likes = st.resourceLikes.computeIfAbsent(id, k -> new java.util.HashSet<>());
            if (like) likes.add(user.id); else likes.remove(user.id);
        }
        return null;
    }

    // ---- friends: anchors the user added (after the free texts a non-VIP user may send) ----

    private static Object addFriend(Call c) {
        Account user = c.user();
        long anchorId = c.num(0, "anchor_id");
        if (c.state().anchor(anchorId) == null) throw new ApiError(StubServer.BAD_REQUEST, "No such anchor " + anchorId);
        synchronized (c.state()) {
            user.friends.putIfAbsent(anchorId, System.currentTimeMillis() / 1000);
        }
        return null;
    }

    /** IntimateFriend rows; the intimate value is the number of messages the two exchanged. */
    private static Object friends(Call c) {
        Account user = c.user();
        State st = c.state();
        JsonArray list = new JsonArray();
        synchronized (st) {
            for (long id : user.friends.keySet()) {
                JsonObject a = HomeApi.anchorBean(c, st.anchor(id));
                int value = st.messages(user.id, id).size();
                list.add(UserApi.obj("anchor_id", id, "anchor_avatar", a.get("avatar"), "nickname", a.get("nickname"),
                        "intimate_value", String.valueOf(value), "intimate_levels", value / 10,
                        "online", a.get("online"), "country_img", a.get("country_icon"), "is_subscribe", false));
            }
        }
        return UserApi.obj("list", list);
    }

    /** NewFriendBean rows, newest first; id is the order in which the friends were added; cleared ones are left out. */
    private static Object newFriends(Call c) {
        Account user = c.user();
        State st = c.state();
        JsonArray list = new JsonArray();
        synchronized (st) {
            int n = 0;
            for (var e : user.friends.entrySet()) {
                if (user.clearedNewFriends.contains(++n)) continue;
                JsonObject a = HomeApi.anchorBean(c, st.anchor(e.getKey()));
                list.add(UserApi.obj("id", n, "anchor_id", e.getKey(), "nickname", a.get("nickname"),
                        "avatar", a.get("avatar"), "online", a.get("online").getAsString(),
                        "content", "You are now friends", "created_time", e.getValue(), "is_lock", false));
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newest.add(list.get(i));
        return UserApi.obj("list", newest, "dialog_code", "0");
    }

    /** Clears the user's new-friend entries whose ids lie between min_id and max_id. */
    private static Object clearNewFriends(Call c) {
        Account user = c.user();
        long from = c.num(0, "min_id"), to = c.num(0, "max_id");
        synchronized (c.state()) {
            for (int id = 1; id <= user.friends.size(); id++) {
                if (id >= Math.min(from, to) && id <= Math.max(from, to)) user.clearedNewFriends.add(id);
            }
        }
        return null;
    }

    /** AnchorResourceAlbum: the album her profile lists, with her name, level, age, city and distance. */
    private static Object anchorResource(Call c) {
        JsonObject profile = (JsonObject) HomeAreaApi.profile(c);
        JsonObject bean = profile.getAsJsonObject("anchor");
        JsonObject anchor = c.state().anchor(bean.get("id").getAsLong());
        return UserApi.obj("anchorId", bean.get("id"), "name", bean.get("nickname"), "level", bean.get("levels"),
                "age", anchor.get("age").getAsString(), "city", bean.getAsJsonObject("location").get("city"),
                "distance", bean.get("distance"), "list", profile.get("album"));
    }

    /**
     * Test and server hook: the anchor likes the user. She joins his likes-me list, and his live real-time link gets
     * the who-liked-me push (3001) with her avatar and name; false when he has no link.
     */
    public static boolean likeUser(StubServer s, long anchorId, long userId) {
        State st = s.state();
        JsonObject a = st.anchor(anchorId);
        boolean vip;
        synchronized (st) {
            Account user = st.account(userId);
            user.likedBy.remove(anchorId);
            user.likedBy.add(anchorId);
            vip = user.isVip();
        }
        return SocketApi.of(s).push(userId, 3001, UserApi.obj("pop_code", "a", "url", s.baseUrl() + a.get("avatar").getAsString(),
                "info", a.get("nickname").getAsString(), "dialog_code", vip ? "0" : "9008").toString());
    }

    /** LikeMeResponse: the anchors who liked the user, latest first, a page at a time; locked (dialog 9008) unless VIP. */
    private static Object likesMe(Call c) {
        Account user = c.user();
        State st = c.state();
        JsonArray list = new JsonArray();
        synchronized (st) {
            java.util.List<Long> ids = new java.util.ArrayList<>(user.likedBy);
            java.util.Collections.reverse(ids);
            for (long id : HomeApi.page(ids, (int) c.num(1, "page"))) {
                JsonObject a = HomeApi.anchorBean(c, st.anchor(id));
                list.add(UserApi.obj("nickname", a.get("nickname"), "avatar", a.get("avatar"), "gender", 2, "id", String.valueOf(id),
                        "online", a.get("online"), "levels", a.get("levels"), "country_icon", a.get("country_icon")));
            }
            boolean lock = !user.isVip();
            return UserApi.obj("total", String.valueOf(ids.size()), "is_lock", lock, "dialog_code", lock ? "9008" : "0", "list", list);
        }
    }

    // ---- chat files and the intimacy explainer ----

    /** Keeps the multipart "file" part and answers the url it is served at. */
    private static Object upload(Call c) {
        c.user();
        String type = c.require("content_type"), raw = c.require("multipart");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part);
            String path = "/upload/" + UUID.randomUUID() + (m.find() && m.group(1) != null ? m.group(1) : "");
            String body = part.substring(head + 4, part.length() - 2); // up to the CRLF before the next boundary
            c.state().uploads.put(path, body.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            return UserApi.obj("url", c.baseUrl() + path.substring(1));
        }
        throw new ApiError(StubServer.BAD_REQUEST, "file is required");
    }

    /** The intimacy levels (values where each begins) the explainer lists. */
    private static final int[] LEVELS = {10, 50, 300, 1800};

    /** IntimacyExplain for the user and peer_id: the levels, and the chat, call and gift tasks done. */
    private static Object intimacy(Call c) {
        Account user = c.user();
        long peer = c.num(0, "peer_id");
        State st = c.state();
        if (st.anchor(peer) == null) throw new ApiError(StubServer.BAD_REQUEST, "No such anchor " + peer);
        JsonArray levels = new JsonArray();
        for (int i = 0; i < LEVELS.length; i++) levels.add(explain("level" + (i + 1), "Level " + (i + 1), "", LEVELS[i], 0, 0));
        long texts, gifts, calls;
        synchronized (st) {
            texts = st.messages(user.id, peer).stream().filter(m -> m.senderId() == user.id && m.type() == 1).count();
            gifts = st.messages(user.id, peer).stream().filter(m -> m.senderId() == user.id && m.type() == 4).count();
            calls = st.calls.values().stream().filter(v -> v.userId == user.id && v.anchorId == peer && v.connectedAt > 0).count();
        }
        JsonArray tasks = new JsonArray();
        tasks.add(explain("chat", "Send her 10 messages", texts + " sent", 0, 10, (int) texts));
        tasks.add(explain("video_call", "Have a video call with her", calls + " calls", 0, 1, (int) calls));
        tasks.add(explain("gift", "Send her a gift", gifts + " gifts", 0, 1, (int) gifts));
        long free = st.config.get("free_messages").getAsInt() - texts;
        JsonObject out = explain("intimacy", "", "", st.messages(user.id, peer).size(), 0, 0);
        out.add("detail_info", tasks);
        out.add("tips_info_v1", levels);
        out.addProperty("free_message", user.isVip() || user.friends.containsKey(peer) || free <= 0 ? "done" : String.valueOf(free));
        return out;
    }

    private static JsonObject explain(String type, String info, String gray, int value, int count, int doing) {
        return UserApi.obj("type", type, "info", info, "gray_info", gray, "img", "", "intimacy_values", value,
                "count", count, "doing_count", doing, "detail_info", new JsonArray(), "tips_info_v1", new JsonArray(),
                "free_message", "", "list", new JsonArray());
    }
}
