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
        public long boxOpenedAt;           // epoch seconds the daily box was last opened, 0 never
        public boolean boxDoubled;         // that box's reward was doubled by a rewarded ad
        public final java.util.Set<Long> likedAnchors = new java.util.HashSet<>();
        public final java.util.Set<Long> likedBy = new java.util.LinkedHashSet<>(); // anchors who liked this user
        public final java.util.Set<Long> unlockedAlbums = new java.util.HashSet<>();
        public String fcmToken;            // the push token the app uploaded
        public int socketLogins, heartbeats;               // on the real-time link (SocketApi)
        public int callingStatus, appShowState = -1;       // last sent: 0 free/1 busy, 0 foreground/1 background
        public final List<Integer> troasReports = new ArrayList<>();   // fb_troas_id of purchase reports
        public final Map<String, Integer> adViews = new HashMap<>();   // rewarded ads watched, by "day/type"
        public final List<Integer> adSeconds = new ArrayList<>();      // seconds reported by ad/add_coins
        public String phone;               // bound phone (area code and number), null when none
        public String phoneCode, phoneCodeFor; // last code issued and the phone it was issued for
        public final java.util.Set<Long> blocked = new java.util.LinkedHashSet<>();
        public final java.util.Set<String> claimedTasks = new java.util.HashSet<>();
        public int points;                 // invite points, exchanged for coins
        public long invitedBy;             // inviter's id, 0 when no code was entered
        public long invitedAt;             // epoch seconds the inviter's code was entered
        public boolean unionOpen;          // opened the union (invite) wallet
        public final List<String> playedGames = new ArrayList<>();
        public final List<Long> matched = new ArrayList<>(); // random-match history, latest first
        public int matchesToday;
        public final List<String> reports = new ArrayList<>();
        public final java.util.Set<Integer> unlockedResources = new java.util.HashSet<>(); // private media
        public final Map<Long, Long> friends = new LinkedHashMap<>(); // anchor id -> when added (epoch s)
        public final java.util.Set<Integer> clearedNewFriends = new java.util.HashSet<>(); // new-friend entry ids cleared
        public boolean doNotDisturb;      // anchors' messages stop while on
        public final java.util.Set<String> unlockedMessages = new java.util.HashSet<>(); // "anchor/message" (StoreApi)
        public final java.util.Set<String> unlockedVideos = new java.util.LinkedHashSet<>(); // "anchor/video" (StoreApi)
        public final List<String> leftPages = new ArrayList<>(); // page_location of each report_call_location (StoreApi)
        public int role = 1;              // the user's role; 4 is the store-review account (review mode)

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
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            JsonObject a = e.getAsJsonObject();
            // The seed dates an anchor's joining in days before the server starts (joined_at, epoch s).
            if (a.has("joined_days_ago")) a.addProperty("joined_at", now - a.get("joined_days_ago").getAsLong() * 86400);
            anchors.put(a.get("id").getAsLong(), a);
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

    /** Kilometres between the cities of two seed countries (great circle), "" when either is unknown. */
    public String distanceKm(String from, String to) {
        JsonObject a = country(from), b = country(to);
        if (a == null || b == null) return "";
        double la1 = Math.toRadians(a.get("lat").getAsDouble()), la2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double cos = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLon);
        return String.valueOf(Math.round(6371 * Math.acos(Math.min(1, cos))));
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

    // ---- home: ranks, likes, upgrade ----

    /** Anchor income records {anchorId, coins, epochSeconds}, for the charm rank. */
    public final List<long[]> incomes = new ArrayList<>();
    /** Recharge records {userId, coins, epochSeconds}, for the fortune rank. */
    public final List<long[]> recharges = new ArrayList<>();
    /** Clients below this version code are told to upgrade (/v1/index/up). */
    public volatile int minVersionCode;

    public synchronized void recordIncome(long anchorId, long coins) {
        incomes.add(new long[] {anchorId, coins, System.currentTimeMillis() / 1000});
    }

    public synchronized void recordRecharge(long userId, long coins) {
        recharges.add(new long[] {userId, coins, System.currentTimeMillis() / 1000});
    }

    /** How many accounts like this anchor. */
    public synchronized int likes(long anchorId) {
        int n = 0;
        for (Account a : accounts.values()) if (a.likedAnchors.contains(anchorId)) n++;
        return n;
    }

    /** Adds an anchor (same fields as the seed's anchors). */
    public synchronized void addAnchor(JsonObject anchor) {
        anchors.put(anchor.get("id").getAsLong(), anchor);
    }

    public synchronized void removeAnchor(long id) {
        anchors.remove(id);
    }
    /** Video calls by channel (CallApi); touched under this object's lock. */
    public final Map<String, CallApi.VideoCall> calls = new LinkedHashMap<>();
    // ---- store orders (StoreApi) ----

    /** One order of a store product; status 0 unpaid, 1 paid (coins, VIP or cards granted). */
    public static final class Order {
        public final String no;
        public final long accountId;
        public final JsonObject product;
        public final int payment;          // settle_style
        public int status;
        public String purchaseToken;       // Google Play token that paid it
        public final long createdAt = System.currentTimeMillis() / 1000;

        Order(String no, long accountId, JsonObject product, int payment) {
            this.no = no;
            this.accountId = accountId;
            this.product = product;
            this.payment = payment;
        }
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final java.util.Set<String> purchaseTokens = new java.util.HashSet<>();
    private long nextOrder = 1;

    public synchronized Order newOrder(Account acc, JsonObject product, int payment) {
        Order o = new Order(String.format("P%d%06d", acc.id, nextOrder++), acc.id, product, payment);
        orders.put(o.no, o);
        return o;
    }

    public synchronized Order order(String no) {
        return no == null ? null : orders.get(no);
    }

    public synchronized List<Order> orders(Account acc) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.accountId == acc.id) out.add(o);
        return out;
    }

    /** Marks the order paid and grants its product; false when already paid or the token was used. */
    public synchronized boolean pay(Order o, String purchaseToken) {
        if (o.status == 1 || (purchaseToken != null && !purchaseTokens.add(purchaseToken))) return false;
        o.status = 1;
        o.purchaseToken = purchaseToken;
        Account acc = accounts.get(o.accountId);
        int coins = intOf(o.product, "diamonds") + intOf(o.product, "bonus");
        acc.diamonds += coins;
        recordRecharge(acc.id, coins); // the user's recharge, for the fortune rank
        acc.cardNum += intOf(o.product, "cards");
        int days = intOf(o.product, "days");
        if (days >= 36500) {
            acc.vipState = 1;
        } else if (days > 0 && acc.vipState != 1) {
            long now = System.currentTimeMillis() / 1000;
            acc.vipExpireAt = Math.max(now, acc.isVip() ? acc.vipExpireAt : now) + days * 86400L;
            acc.vipState = 2;
        }
        acc.recharged = true;
        return true;
    }

    /** Takes coins from the balance; false (nothing taken) when the balance is short. */
    public synchronized boolean spend(Account acc, int coins) {
        if (coins < 0 || acc.diamonds < coins) return false;
        acc.diamonds -= coins;
        return true;
    }

    static int intOf(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }
    // ---- Me tab: account deletion, phone codes, invite codes, games ----

    /** Plays per game id. */
    public final Map<String, Integer> gamePlays = new HashMap<>();

    /** Deletes the account: its id, tokens and logins stop working. */
    public synchronized void destroy(Account acc) {
        accounts.remove(acc.id);
        byToken.values().removeIf(a -> a == acc);
        byThirdToken.values().removeIf(a -> a == acc);
    }

    /** A new 6-digit verification code. */
    public synchronized String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    public synchronized Account byPhone(String phone) {
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    /** An account's invite code: its id in base 36, upper case. */
    public static String inviteCode(Account acc) {
        return Long.toString(acc.id, 36).toUpperCase();
    }

    public synchronized Account byInviteCode(String code) {
        for (Account a : accounts.values()) if (inviteCode(a).equalsIgnoreCase(code.trim())) return a;
        return null;
    }

    public synchronized List<Account> invitedBy(long id) {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts.values()) if (a.invitedBy == id) out.add(a);
        return out;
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

    /** Unlocks of blurred chat messages, latest last: {nickname, coins, card_price} (StoreApi). */
    public final List<JsonObject> blurUnlocks = new ArrayList<>();
    /** Revokes the account's tokens (a forced sign-out): its links' heartbeats are refused. */
    public synchronized void revokeTokens(Account acc) {
        byToken.values().removeIf(a -> a == acc);
    }

    /** Files users uploaded to chats, by the path they are served at ("/upload/<id>.<ext>"). */
    public final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
}
