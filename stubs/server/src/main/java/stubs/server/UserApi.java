// Stand-in for the app's own server, which can't be had here: the start-up, login and
// main-screen endpoints (accounts, tokens, profile, balance, language, config, ads config).
// Field names follow the app's entities (com.net.httpworker.entity.*) and api/*.kt.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import stubs.server.State.Account;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Call;

/**
 * Registers its handlers on the server by path. Each handler reads fields from the Call and finds
 * the account from the bearer token with user(), which answers TokenInvalid when no account
 * matches, or with userOrNull(). It builds its data with obj, which leaves out null values, so
 * /v1/user/info, which passes a null token to userData, sends no token key. Both logins go through
 * State and then share userData with /v1/user/info. Profile reads and the language update hold the
 * State's lock, while the config answers copy keys from the seed config block and add links built
 * from this server's base URL.
 */
final class UserApi {
    private UserApi() {}

    static void register(StubServer s) {
        s.route("/v1/user/socialLogin", UserApi::socialLogin);
        s.route("/v1/user/accountLogin", UserApi::accountLogin);
        s.route("/v1/user/token", c -> {
            Account a = c.user();
            return obj("token", c.state().issueToken(a), "user_id", a.id);
        });
        s.route("/v1/user/system_setting", c -> {
            c.user();
            return obj("discover_is_open", c.state().config.get("discover_is_open").getAsBoolean());
        });
        s.route("/v1/user/language/getNew", c -> favLanguage(c, c.user()));
        s.route("/v1/user/language/set", UserApi::setLanguage);
        s.route("/v1/config", UserApi::appConfig);
        s.route("/v1/config/help", c -> {
            Account a = c.userOrNull();
            return obj("link", c.baseUrl() + "help" + (a == null ? "" : "?uid=" + a.id));
        });
        s.route("/v1/user/info", c -> userData(c, c.user(), null, false));
        s.route("/v1/user/account", c -> account(c.user()));
        s.route("/v1/user/transfer_info", c -> {
            Account a = c.user();
            return obj("link_url", c.baseUrl() + "transfer?uid=" + a.id,
                    "user_info", obj("id", a.id, "password", a.password));
        });
        s.route("/v1/user/pwd", c -> {
            Account a = c.user();
            return obj("id", a.id, "pwd", a.password);
        });
        s.route("/v1/index/icon", UserApi::giftIcon);
        s.route("/v1/user/ad/adminConfig", UserApi::adConfig);
    }

    // ---- login ----

    /** type_id 1 Google, 2 Facebook, 3 guest; third_token identifies the account. */
    private static Object socialLogin(Call c) {
        long type = c.num(3, "type_id");
        if (type < 1 || type > 3) throw new ApiError(StubServer.BAD_REQUEST, "Unknown type_id " + type);
        String third = c.require("third_token");
        String lang = c.str("favorite_language");
        if (lang == null) lang = c.header("favorite-language");
        State.Login login = c.state().socialLogin((int) type, third, lang);
        return userData(c, login.account(), login.token(), login.created());
    }

    private static Object accountLogin(Call c) {
        String id = c.require("id", "user_id", "uid", "account");
        String pwd = c.require("pwd", "password");
        State.Login login = id.matches("\\d{1,18}") ? c.state().accountLogin(Long.parseLong(id), pwd) : null;
        if (login == null) throw new ApiError("1001", "Incorrect ID or password");
        return userData(c, login.account(), login.token(), false);
    }

    // ---- user ----

    /** UserData: counters, the nested UserBean ("user") and UserLevel ("user_levels_info"). */
    private static Object userData(Call c, Account a, String token, boolean created) {
        State st = c.state();
        synchronized (st) {
            JsonObject country = st.country(a.countryCode);
            int level = st.level(a.exp);
            JsonObject user = obj("id", a.id, "nickname", a.nickname, "avatar", c.baseUrl() + a.avatar,
                    "avatar_verify", "", "birthday", a.birthday, "gender", a.gender,
                    "introduction", a.introduction, "country_code", a.countryCode,
                    "location", country == null ? null : obj("city", country.get("city").getAsString(),
                            "country_name", country.get("name").getAsString()),
                    "levels", level, "login_type", a.loginType, "recovery", 0, "role", a.role, "status", 1, "type", 1,
                    "vip_state", a.isVip() ? a.vipState : 0,
                    "vip_expire_at", a.vipState == 2 ? date(a.vipExpireAt) : "");
            return obj("token", token, "register", created, "user", user,
                    "diamonds", a.diamonds, "card_num", a.cardNum, "msg_card", 0, "earned", 0,
                    "is_card_flag", st.config.get("card_entry").getAsBoolean(), // the Me tab's entry switches
                    "is_vip_flag", st.config.get("vip_entry").getAsBoolean(),
                    "invite_switch", 1, "invited_income", a.points, "task_switch", 1, "task_redpoint", false,
                    "share_link", c.baseUrl() + "share?uid=" + a.id,
                    "total_calls", a.totalCalls, "total_connected", a.totalConnected,
                    "total_duration", a.totalDuration, "isBindUnion", a.invitedBy != 0,
                    "user_levels_info", obj("user_levels", level, "empirical_value", (float) a.exp,
                            "empirical_cur", String.valueOf(st.nextLevelExp(level))));
        }
    }

    /** AccountData: balance, chat cards, free call seconds and VIP state. */
    private static Object account(Account a) {
        return obj("diamonds", a.diamonds, "card_num", a.cardNum, "free_cards", a.cardNum,
                "seconds", a.freeSeconds, "is_vip", a.isVip(), "vip_state", a.isVip() ? a.vipState : 0,
                "vip_expire_at", a.vipState == 2 ? date(a.vipExpireAt) : "");
    }

    // ---- favourite chat language ----

    /** FavLanguage: is_set, the selected code and the list with the user's language checked. */
    private static Object favLanguage(Call c, Account a) {
        String selected = a.favoriteLanguage == null ? "" : a.favoriteLanguage;
        JsonArray list = new JsonArray();
        for (JsonElement e : c.state().languages()) {
            JsonObject l = e.getAsJsonObject();
            String code = l.get("code").getAsString();
            list.add(obj("code", code, "name", l.get("name").getAsString(),
                    "en_name", l.get("en_name").getAsString(), "describe", l.get("describe").getAsString(),
                    "icon", c.baseUrl() + "img/lang_" + code + ".png", "checked", code.equalsIgnoreCase(selected)));
        }
        return obj("is_set", a.languageSet, "selectLanguage", selected, "list", list);
    }

    private static Object setLanguage(Call c) {
        Account a = c.user();
        String code = c.require("favorite_language");
        JsonObject lang = c.state().language(code);
        if (lang == null) throw new ApiError("1002", "Unsupported language: " + code);
        synchronized (c.state()) {
            a.favoriteLanguage = lang.get("code").getAsString();
            a.languageSet = true;
        }
        return obj("favorite_language", a.favoriteLanguage, "is_set", true);
    }

    // ---- configuration ----

    /** AppConfigData, from the seed "config" block plus links on this server. */
    private static Object appConfig(Call c) {
        JsonObject cfg = c.state().config;
        JsonObject out = new JsonObject();
        for (String k : new String[] {"album_price", "call_transfer", "cost_timing", "first_timing", "heartbeat",
                "call_begin_duration", "msg_notice_duration", "stay_time", "fb_report", "chat_card_num",
                "whatsapp", "agora", "index_dialog", "info_dialog", "chat_top", "matching_config"}) {
            out.add(k, cfg.get(k));
        }
        JsonObject ads = cfg.getAsJsonObject("ads");
        out.add("official", cfg.get("customer_service_id"));
        out.add("interstitial_ad_ids", ads.get("int_ids"));
        out.add("reward_ad_ids", ads.get("rv_ids"));
        out.addProperty("service_url", c.baseUrl() + "help");
        return out;
    }

    /** MainGiftPackage: a new-user offer shown until it ends (count_down, epoch seconds). */
    private static Object giftIcon(Call c) {
        Account a = c.user();
        JsonObject icon = c.state().config.getAsJsonObject("gift_icon");
        long end = a.createdAt + icon.get("offer_seconds").getAsLong();
        boolean show = !a.recharged && !a.isVip() && System.currentTimeMillis() / 1000 < end;
        return obj("is_display", show, "img_url", c.baseUrl() + icon.get("img").getAsString(),
                "count_down", show ? end : 0, "code", icon.get("code").getAsString());
    }

    /** TopOnConfig: placement ids, per-network intervals and counts; no splash ad for VIPs. */
    private static Object adConfig(Call c) {
        Account a = c.user();
        JsonObject ads = c.state().config.getAsJsonObject("ads");
        JsonObject out = new JsonObject();
        for (String k : new String[] {"rv_ids", "int_ids", "rv_int_ids", "native_ids", "splash", "group"}) {
            out.add(k, ads.get(k));
        }
        for (String net : new String[] {"meta", "adomb", "other"}) {
            out.add(net + "_play_interval", ads.get("play_interval_ms"));
            for (String kind : new String[] {"rv", "int", "rv_int"}) {
                out.add(net + "_" + kind + "_play_count", ads.get("play_count"));
            }
        }
        out.addProperty("show_splash", !a.isVip());
        return out;
    }

    // ---- helpers ----

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return JSON.toJsonTree(m).getAsJsonObject();
    }

    private static final Gson JSON = new Gson();

    private static String date(long epochSeconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
                .format(Instant.ofEpochSecond(epochSeconds));
    }
}
