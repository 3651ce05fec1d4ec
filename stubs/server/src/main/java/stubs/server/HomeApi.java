// Stand-in for the app's own server, which can't be had here: the home feed and discover tab
// endpoints (language chips, labels, the anchor list, A/B config, discover menu, own
// ad banner, popular stars), computed from the seed's anchors, languages and labels.
// Field names follow the app's entities (com.net.httpworker.entity.*) and api/*.kt.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import stubs.server.StubServer.Call;

final class HomeApi {
    private HomeApi() {}

    /** Anchors per page of the feed and of the popular stars. */
    static final int PAGE_SIZE = 20;

    static void register(StubServer s) {
        s.route("/v1/index/languages", HomeApi::languages);
        s.route("/v1/index/labels", c -> {
            JsonArray sub = new JsonArray();
            for (JsonElement e : c.state().labels()) {
                JsonObject l = e.getAsJsonObject();
                sub.add(UserApi.obj("id", l.get("id").getAsInt(), "code", l.get("id").getAsString(),
                        "name", l.get("name").getAsString()));
            }
            JsonArray labels = new JsonArray();
            labels.add(UserApi.obj("id", 0, "code", "all", "name", "All", "sub", sub));
            return UserApi.obj("labels", labels);
        });
        s.route("/v1/anchor/list/v4", HomeApi::anchorList);
        s.route("/v1/anchor/list/v3", HomeApi::anchorList);
        s.route("/v1/anchor/list_card/v1", HomeApi::anchorList);
        s.route("/v1/user/ab/config", c -> {
            c.user();
            return UserApi.obj("index_list", c.state().config.get("ab_index_list").getAsString());
        });
        s.route("/v1/user/discoverMenu", c -> {
            c.user();
            // The app opens id 1 as the video channel (type 2) and id 2 as the photo channel; other ids open link_url.
            String[][] menus = {{"1", "Private videos"}, {"2", "Private photos"}, {"3", "Random match"},
                    {"4", "Popular stars"}, {"5", "Games"}, {"6", "Invite friends"}};
            JsonArray list = new JsonArray();
            for (String[] m : menus) {
                list.add(UserApi.obj("id", Integer.parseInt(m[0]), "type", 1, "name", m[1],
                        "icon", c.baseUrl() + "img/menu" + m[0] + ".png",
                        "link_url", m[0].equals("6") ? c.baseUrl() + "share?uid=" + c.user().id : ""));
            }
            return UserApi.obj("list", list);
        });
        s.route("/v1/user/verifyFunctionEnable", c -> {
            c.user();
            long id = c.num(0, "function_id");
            if (id < 1 || id > 6) throw new StubServer.ApiError(StubServer.BAD_REQUEST, "Unknown function_id " + id);
            return null;
        });
        s.route("/v1/user/ad/my_info", c -> { // the invite banner, not shown to VIPs (no ads for them)
            State.Account a = c.user();
            return UserApi.obj("is_display", !a.isVip(), "is_out", false, "img", c.baseUrl() + "img/banner_invite.png",
                    "link_url", c.baseUrl() + "share?uid=" + a.id);
        });
        s.route("/v1/user/popularStarAnchor", c -> {
            c.user();
            List<JsonObject> page = page(c.state().anchors(), (int) c.num(1, "page"));
            JsonArray list = new JsonArray();
            for (JsonObject a : page) {
                list.add(UserApi.obj("anchor_id", a.get("id").getAsInt(), "name", a.get("nickname").getAsString(),
                        "avatar", c.baseUrl() + a.get("avatar").getAsString(), "online", a.get("online").getAsInt(),
                        "country", a.get("country").getAsString(),
                        "country_icon", c.baseUrl() + "img/country_" + a.get("country").getAsString() + ".png",
                        "distance", "", "level", 0));
            }
            return UserApi.obj("list", list);
        });
    }

    /** The language chips: every seed language, with its flag image on this server. */
    private static Object languages(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.state().languages()) {
            JsonObject l = e.getAsJsonObject();
            String code = l.get("code").getAsString();
            list.add(UserApi.obj("code", code, "name", l.get("en_name").getAsString(),
                    "icon", c.baseUrl() + "img/lang_" + code + ".png"));
        }
        // The feed's chips and filter read new_languages: "ALL" first, then each language.
        JsonArray chips = new JsonArray();
        chips.add(UserApi.obj("code", "ALL", "name", "All", "icon", c.baseUrl() + "img/lang_all.png"));
        chips.addAll(list);
        return UserApi.obj("languages", list, "new_languages", chips);
    }

    /**
     * The feed: anchors speaking language_code ("ALL", empty or unknown: every anchor), online ones
     * first, PAGE_SIZE a page. With none for the language, total is 0 and recommend_list holds
     * every anchor.
     */
    private static Object anchorList(Call c) {
        c.user();
        String lang = c.str("language_code", "user_country_code");
        List<JsonObject> all = new ArrayList<>(c.state().anchors());
        all.sort((a, b) -> Integer.compare(b.get("online").getAsInt(), a.get("online").getAsInt()));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject a : all) {
            if (lang == null || lang.equalsIgnoreCase("ALL") || c.state().language(lang) == null
                    || a.get("language").getAsString().equalsIgnoreCase(lang)) {
                matching.add(a);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : page(matching, (int) c.num(1, "page"))) list.add(anchorBean(c, a));
        JsonArray recommend = new JsonArray();
        if (matching.isEmpty()) for (JsonObject a : all) recommend.add(anchorBean(c, a));
        return UserApi.obj("list", list, "recommend_list", recommend, "isRecommend", matching.isEmpty(),
                "total", matching.size());
    }

    /** A seed anchor as the app's AnchorBean. */
    static JsonObject anchorBean(Call c, JsonObject a) {
        int age = a.get("age").getAsInt();
        String birthday = (java.time.LocalDate.now().getYear() - age) + "-01-01";
        return UserApi.obj("id", a.get("id").getAsInt(), "nickname", a.get("nickname").getAsString(),
                "avatar", c.baseUrl() + a.get("avatar").getAsString(), "birthday", birthday,
                "introduction", "", "levels", 0, "online", a.get("online").getAsInt(),
                "country_icon", c.baseUrl() + "img/country_" + a.get("country").getAsString() + ".png",
                "sub_item", a.has("sub_item") ? a.get("sub_item").getAsInt() : 0, "is_free", 0,
                "call_price", a.get("call_price").getAsInt(), "like_state", false, "call_videos", callVideos(c, a));
    }

    /** The anchor's recorded call videos (a sub_item 2 anchor's calls play the first), as URLs here. */
    private static JsonArray callVideos(Call c, JsonObject a) {
        JsonArray out = new JsonArray();
        if (a.has("call_videos")) for (var v : a.getAsJsonArray("call_videos")) out.add(UserApi.obj("video", c.baseUrl() + v.getAsString()));
        return out;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE_SIZE);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }
}
