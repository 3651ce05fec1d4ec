// Stand-in for the app's own server, which can't be had here: the home area's endpoints beyond
// the feed (anchor profile with album and its lock, likes, charm and fortune ranks,
// the daily box, the upgrade check, the "other girls" suggestion and say-hi to anchors who joined
// this week), computed from State.
// Field names follow the app's entities (com.net.httpworker.entity.*) and api/*.kt.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stubs.server.State.Account;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Call;

final class HomeAreaApi {
    private HomeAreaApi() {}

    /** Coins in one daily box; a rewarded ad doubles them. */
    static final int BOX_DIAMONDS = 20;
    /** Album items of each anchor: photos, then one video. */
    static final int ALBUM_PHOTOS = 3;

    static void register(StubServer s) {
        s.route("/v1/user/newProfile", HomeAreaApi::profile);
        s.route("/v1/profile/like", c -> {
            Account a = c.user();
            long id = anchor(c).get("id").getAsLong();
            synchronized (c.state()) {
                if (!a.likedAnchors.remove(id)) a.likedAnchors.add(id);
                return UserApi.obj("like_state", a.likedAnchors.contains(id), "like", c.state().likes(id));
            }
        });
        s.route("/v1/user/album/unlock", c -> {
            Account a = c.user();
            long id = anchor(c).get("id").getAsLong();
            int price = bundlePrice(c, c.require("lock_type"));
            synchronized (c.state()) {
                if (a.unlockedAlbums.contains(id)) return null;
                if (a.diamonds < price) throw new ApiError(StoreApi.NO_COINS, "Not enough coins");
                a.diamonds -= price;
                a.unlockedAlbums.add(id);
            }
            return null;
        });
        s.route("/v1/user/script/report_event", c -> {
            c.user();
            c.require("event");
            if (c.str("be_like") != null) anchor(c);
            return null;
        });
        s.route("/v1/anchor/list/income_ranking", c -> rank(c, c.state().incomes, true));
        s.route("/v1/user/recharge/list", c -> rank(c, c.state().recharges, false));
        s.route("/v1/user/task/box_config", c -> {
            Account a = c.user();
            return UserApi.obj("next_seconds", boxWait(a), "total_seconds", 86400L,
                    "sign_turntable_config", List.of("x1", "x2", "x1", "x3", "x1", "x2", "x1", "x5"));
        });
        s.route("/v1/user/task/open_box", HomeAreaApi::openBox);
        s.route("/v1/index/up", c -> {
            c.user();
            String code = c.header("version-code");
            int v = code == null || !code.matches("\\d+") ? 0 : Integer.parseInt(code);
            return UserApi.obj("is_update", v < c.state().minVersionCode, "link_url", c.baseUrl() + "transfer");
        });
        s.route("/v1/anchor/index/new_say_hi", c -> {
            c.user();
            long weekAgo = System.currentTimeMillis() / 1000 - 7 * 86400L;
            JsonArray list = new JsonArray();
            for (JsonObject an : c.state().anchors()) {
                if (an.has("joined_at") && an.get("joined_at").getAsLong() >= weekAgo && an.get("online").getAsInt() == 3) {
                    list.add(UserApi.obj("id", an.get("id").getAsInt(), "nickname", an.get("nickname").getAsString(),
                            "avatar", c.baseUrl() + an.get("avatar").getAsString(), "online", 3,
                            "resource_type", "pic", "resource", c.baseUrl() + an.get("avatar").getAsString()));
                }
            }
            return UserApi.obj("list", list);
        });
        s.route("/v1/anchor/list/close_call", c -> {
            c.user();
            JsonArray list = new JsonArray();
            for (JsonObject an : c.state().anchors()) {
                if (an.get("online").getAsInt() == 3) list.add(HomeApi.anchorBean(c, an));
            }
            return UserApi.obj("anchor_count", list.size(), "list", list);
        });
    }

    /** The anchor named by be_like (or anchor_id). */
    private static JsonObject anchor(Call c) {
        JsonObject an = c.state().anchor(c.num(0, "be_like", "anchor_id"));
        if (an == null) throw new ApiError(StubServer.BAD_REQUEST, "Unknown anchor");
        return an;
    }

    /** The one bundle on sale: the whole album for the configured album price. */
    private static JsonArray bundles(Call c) {
        JsonArray list = new JsonArray();
        list.add(UserApi.obj("bundle_id", 1, "title", "All photos and videos",
                "price", c.state().config.get("album_price").getAsInt(), "discount", ""));
        return list;
    }

    private static int bundlePrice(Call c, String lockType) {
        for (var e : bundles(c)) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("bundle_id").getAsString().equals(lockType)) return b.get("price").getAsInt();
        }
        throw new ApiError(StubServer.BAD_REQUEST, "Unknown lock_type " + lockType);
    }

    /** AnchorData: the anchor, its likes, album and whether this user unlocked it. */
    static Object profile(Call c) {
        Account a = c.user();
        JsonObject an = anchor(c);
        long id = an.get("id").getAsLong();
        JsonArray album = new JsonArray();
        for (int i = 1; i <= ALBUM_PHOTOS + 1; i++) {
            album.add(UserApi.obj("url", c.baseUrl() + "album/" + id + "_" + i + ".png",
                    "is_photo", i <= ALBUM_PHOTOS, "created_time", 0, "like_count", 0));
        }
        JsonObject country = c.state().country(an.get("country").getAsString());
        JsonObject bean = HomeApi.anchorBean(c, an);
        bean.add("location", UserApi.obj("city", country.get("city").getAsString(),
                "country_name", country.get("name").getAsString()));
        bean.addProperty("distance", c.state().distanceKm(a.countryCode, an.get("country").getAsString()));
        synchronized (c.state()) {
            return UserApi.obj("anchor", bean, "profile", UserApi.obj("like", c.state().likes(id)),
                    "album", album, "albums_unlock", a.unlockedAlbums.contains(id),
                    "subscriptBundles", bundles(c), "checkLike", a.likedAnchors.contains(id) ? 1 : 0,
                    "post_count", album.size(), "online_time", an.get("online").getAsInt() == 3 ? "Online" : "Recently",
                    "distance", country.get("city").getAsString());
        }
    }

    /** RankData: the week's (last 7 days) or month's (last 30) totals, highest first. */
    private static Object rank(Call c, List<long[]> records, boolean anchors) {
        c.user();
        String type = c.require("time_type");
        if (!type.equals("week") && !type.equals("month")) throw new ApiError(StubServer.BAD_REQUEST, "time_type");
        long since = System.currentTimeMillis() / 1000 - (type.equals("week") ? 7 : 30) * 86400L;
        Map<Long, Long> totals = new HashMap<>();
        synchronized (c.state()) {
            for (long[] r : records) if (r[2] >= since) totals.merge(r[0], r[1], Long::sum);
        }
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(totals.entrySet());
        sorted.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> e : sorted) {
            String name, avatar, country;
            int level;
            if (anchors) {
                JsonObject an = c.state().anchor(e.getKey());
                if (an == null) continue;
                name = an.get("nickname").getAsString();
                avatar = an.get("avatar").getAsString();
                country = an.get("country").getAsString();
                level = 0;
            } else {
                Account u = c.state().account(e.getKey());
                if (u == null) continue;
                name = u.nickname;
                avatar = u.avatar;
                country = u.countryCode;
                level = c.state().level(u.exp);
            }
            list.add(UserApi.obj("user_id", String.valueOf(e.getKey()), "nickname", name,
                    "avatar", c.baseUrl() + avatar, "country_code", country,
                    "country_img", c.baseUrl() + "img/country_" + country + ".png", "user_levels", level,
                    anchors ? "anchor_income" : "total_price", String.valueOf(e.getValue())));
        }
        return UserApi.obj("list", list);
    }

    /** Seconds until the user's next box: 0 when none was opened today (UTC). */
    private static long boxWait(Account a) {
        long now = System.currentTimeMillis() / 1000;
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay() * 86400L;
        return a.boxOpenedAt >= today ? today + 86400L - now : 0;
    }

    /**
     * ad_type 1 opens today's box and adds its coins. A user holding a free-call card gets three
     * online anchors to call free; one without gets the offer to double the coins by an ad
     * (view=true). ad_type 2, after that ad, adds the coins once more.
     */
    private static Object openBox(Call c) {
        Account a = c.user();
        long type = c.num(1, "ad_type");
        synchronized (c.state()) {
            if (type == 2) {
                if (a.boxOpenedAt == 0 || boxWait(a) == 0 || a.boxDoubled) {
                    throw new ApiError("1004", "No box to double");
                }
                a.boxDoubled = true;
                a.diamonds += BOX_DIAMONDS;
                return UserApi.obj("diamonds", 2 * BOX_DIAMONDS, "view", false, "multiple", 2);
            }
            if (type != 1) throw new ApiError(StubServer.BAD_REQUEST, "Unknown ad_type " + type);
            if (boxWait(a) > 0) throw new ApiError("1005", "The box opens again tomorrow");
            a.boxOpenedAt = System.currentTimeMillis() / 1000;
            a.boxDoubled = false;
            a.diamonds += BOX_DIAMONDS;
            boolean offerAd = a.cardNum <= 0;
            JsonArray list = new JsonArray();
            if (!offerAd) {
                for (JsonObject an : c.state().anchors()) {
                    if (list.size() < 3 && an.get("online").getAsInt() == 3) list.add(HomeApi.anchorBean(c, an));
                }
            }
            return UserApi.obj("diamonds", BOX_DIAMONDS, "view", offerAd, "list", list, "multiple", 1);
        }
    }
}
