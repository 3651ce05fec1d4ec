// Stand-in for the app's own server, which can't be had here: the in-memory state behind
// StubServer (accounts, tokens, anchors, seed data). Seeded from stub-server-seed.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Server state. Every method that touches accounts holds this object's lock. */
public final class State {

    /** One app user. Fields are read and written by handlers while holding the State lock. */
    public static final class Account {
        public final long id;
        public final String password;
        public int loginType;              // 1 Google, 2 Facebook, 3 guest (the socialLogin type_id)
        public String nickname;
        public int gender;                 // 2 female, 3 male
        public String birthday = "";
        public String countryCode;
        public String introduction = "";
        public String avatar;              // path on this server, e.g. "avatar/100001.png"
        public String favoriteLanguage;    // tentative until languageSet
        public boolean languageSet;
        public int diamonds;
        public int cardNum;
        public int freeSeconds;
        public int vipState;               // 0 none, 1 lifetime, 2 until vipExpireAt
        public long vipExpireAt;           // epoch seconds
        public long exp;
        public boolean recharged;
        public int totalCalls, totalConnected, totalDuration;
        public final long createdAt = System.currentTimeMillis() / 1000;
        public final java.util.Set<Integer> unlockedResources = new java.util.HashSet<>(); // private media
        public final Map<Long, Long> friends = new LinkedHashMap<>(); // anchor id -> when added (epoch s)
        public boolean doNotDisturb;      // anchors' messages stop while on

        Account(long id, String password) {
            this.id = id;
            this.password = password;
        }

        public boolean isVip() {
            return vipState == 1 || (vipState == 2 && vipExpireAt > System.currentTimeMillis() / 1000);
        }
    }

    /** Result of a login: the account, the token handed out, and whether the account is new. */
    public record Login(Account account, String token, boolean created) {}

    public final JsonObject seed;
    public final JsonObject config;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byThirdToken = new HashMap<>();
    private final Map<Long, JsonObject> anchors = new LinkedHashMap<>();
    private final Random random = new Random(42);
    private long nextUserId;

    public State(JsonObject seed) {
        this.seed = seed;
        this.config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            anchors.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        nextUserId = seed.getAsJsonObject("new_user").get("first_user_id").getAsLong();
    }

    /** Reads the seed file from the classpath. */
    public static State fromResource(String name) {
        try (InputStream in = State.class.getResourceAsStream("/" + name)) {
            if (in == null) throw new IllegalStateException("missing resource " + name);
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts and tokens ----

    /** Logs in by third-party or device token; an unseen token creates a new account. */
    public synchronized Login socialLogin(int type, String thirdToken, String language) {
        String key = type + ":" + thirdToken;
        Account acc = byThirdToken.get(key);
        boolean created = acc == null;
        if (created) {
            acc = newAccount(type, language);
            byThirdToken.put(key, acc);
        }
        return new Login(acc, issueToken(acc), created);
    }

    /** Logs in by account id and password; null when they do not match. */
    public synchronized Login accountLogin(long id, String password) {
        Account acc = accounts.get(id);
        if (acc == null || !acc.password.equals(password)) return null;
        return new Login(acc, issueToken(acc), false);
    }

    /** A new token for the account; earlier tokens stay valid. */
    public synchronized String issueToken(Account acc) {
        String token = Long.toString(acc.id, 36) + "." + UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, acc);
        return token;
    }

    public synchronized Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public synchronized Account account(long id) {
        return accounts.get(id);
    }

    private Account newAccount(int type, String language) {
        JsonObject nu = seed.getAsJsonObject("new_user");
        long id = nextUserId++;
        Account acc = new Account(id, String.format("%06d", random.nextInt(1_000_000)));
        acc.loginType = type;
        acc.nickname = (type == 3 ? "Guest" : "User") + id;
        acc.gender = nu.get("gender").getAsInt();
        acc.diamonds = nu.get("diamonds").getAsInt();
        acc.cardNum = nu.get("card_num").getAsInt();
        acc.avatar = "avatar/" + id + ".png";
        acc.countryCode = countries().get(0).getAsJsonObject().get("code").getAsString();
        JsonObject lang = language(language);
        acc.favoriteLanguage = lang == null ? null : lang.get("code").getAsString();
        accounts.put(id, acc);
        return acc;
    }

    // ---- seed data ----

    public JsonArray countries() {
        return seed.getAsJsonArray("countries");
    }

    public JsonObject country(String code) {
        return find(countries(), "code", code);
    }

    public JsonArray languages() {
        return seed.getAsJsonArray("languages");
    }

    /** The seed language with this code (case-insensitive), or null. */
    public JsonObject language(String code) {
        return find(languages(), "code", code);
    }

    public JsonArray labels() {
        return seed.getAsJsonArray("labels");
    }

    public synchronized List<JsonObject> anchors() {
        return Collections.unmodifiableList(new ArrayList<>(anchors.values()));
    }

    public synchronized JsonObject anchor(long id) {
        return anchors.get(id);
    }

    /** Level index for an experience value, from the seed "levels" thresholds. */
    public int level(long exp) {
        JsonArray t = seed.getAsJsonArray("levels");
        int level = 0;
        for (int i = 0; i < t.size(); i++) if (exp >= t.get(i).getAsLong()) level = i;
        return level;
    }

    /** Experience needed for the level after this one (the last threshold at the top level). */
    public long nextLevelExp(int level) {
        JsonArray t = seed.getAsJsonArray("levels");
        return t.get(Math.min(level + 1, t.size() - 1)).getAsLong();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    // ---- chat messages ----

    /** One chat message the server recorded (message_type as the app's: 1 text, 2 image...). */
    public record Message(String messageId, long senderId, long receiverId, int type, String content, long time) {}

    private final List<Message> messages = new ArrayList<>();

    public synchronized void addMessage(Message m) {
        messages.add(m);
    }

    /** The messages between a and b, oldest first. */
    public synchronized List<Message> messages(long a, long b) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            if ((m.senderId() == a && m.receiverId() == b) || (m.senderId() == b && m.receiverId() == a)) out.add(m);
        }
        return out;
    }

    /** Who liked each anchor's private photo or video (by resource id). */
    public final Map<Integer, java.util.Set<Long>> resourceLikes = new HashMap<>();
}
