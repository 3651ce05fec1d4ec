// Stand-in for the app's own server, which can't be had here: the Me tab's and the discover tab's
// own endpoints (profile edits, black list, phone binding with a code this server issues, tasks and
// rewards, levels, invite codes and the union wallet, points exchange, games, random match and
// match history, reports, account deletion), computed from State and the request.
// Field names follow the app's entities (com.net.httpworker.entity.*) and api/*.kt.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import stubs.server.State.Account;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Call;

final class MineApi {
    private MineApi() {}

    /** Points an exchange item costs and the coins it gives: {elem_id, cost, coins}. */
    private static final int[][] EXCHANGE = {{1, 100, 10}, {2, 500, 60}, {3, 2000, 260}};
    /** Points an inviter earns when a new user enters its code. */
    static final int INVITE_POINTS = 100;

    static void register(StubServer s) {
        s.route("/v1/user/update", MineApi::update);
        s.route("/v1/user/destroy", c -> {
            c.state().destroy(c.user());
            return null;
        });
        s.route("/v1/user/inform/create", c -> {
            Account a = c.user();
            String id = c.require("be_report_id");
            synchronized (c.state()) {
                a.reports.add(id + ":" + c.num(0, "scenes_type"));
            }
            return null;
        });
        // black list
        s.route("/v1/user/block/list", c -> {
            Account a = c.user();
            JsonArray list = new JsonArray();
            List<Long> ids;
            synchronized (c.state()) {
                ids = new ArrayList<>(a.blocked);
            }
            for (long id : HomeApi.page(ids, (int) c.num(1, "page"))) list.add(HomeApi.anchorBean(c, c.state().anchor(id)));
            return UserApi.obj("list", list, "total", ids.size());
        });
        s.route("/v1/user/block", c -> {
            Account a = c.user();
            long id = anchorId(c, "block_id");
            synchronized (c.state()) {
                if (!a.blocked.remove(id)) a.blocked.add(id);
            }
            return null;
        });
        s.route("/v1/user/block/check", c -> {
            Account a = c.user();
            long id = anchorId(c, "block_id");
            synchronized (c.state()) {
                return UserApi.obj("block", a.blocked.contains(id));
            }
        });
        // phone binding
        s.route("/v1/user/bind/bindPhoneStatus", c -> {
            Account a = c.user();
            return UserApi.obj("is_show_entrance", true, "is_bind", a.phone != null,
                    "phone_num", a.phone == null ? "" : a.phone);
        });
        s.route("/v1/user/bind/countryPhoneAreaCode", c -> {
            c.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state().countries()) {
                JsonObject o = e.getAsJsonObject();
                list.add(UserApi.obj("country", o.get("name").getAsString(),
                        "area_code", "+" + o.get("area_code").getAsString()));
            }
            return UserApi.obj("list", list);
        });
        s.route("/v1/user/bind/bindVerificationCode", c -> {
            Account a = c.user();
            String phone = phone(c);
            synchronized (c.state()) {
                a.phoneCodeFor = phone;
                a.phoneCode = c.state().newCode();
            }
            return null;
        });
        s.route("/v1/user/bind/bindPhone", c -> {
            Account a = c.user();
            String phone = phone(c);
            String code = c.require("code");
            synchronized (c.state()) {
                if (!phone.equals(a.phoneCodeFor) || !code.equals(a.phoneCode)) {
                    throw new ApiError("1101", "Wrong verification code");
                }
                if (c.state().byPhone(phone) != null) throw new ApiError("1102", "This phone number is already bound");
                a.phone = phone;
                a.phoneCode = null;
            }
            return null;
        });
        s.route("/v1/user/bind/unBindPhone", c -> {
            Account a = c.user();
            synchronized (c.state()) {
                if (a.phone == null) throw new ApiError("1103", "No phone number is bound");
                a.phone = null;
            }
            return null;
        });
        // levels and tasks
        s.route("/v1/user/levels/config", c -> {
            c.user();
            JsonArray list = new JsonArray();
            JsonArray t = c.state().seed.getAsJsonArray("levels");
            for (int i = 0; i < t.size(); i++) list.add(UserApi.obj("levels", i, "empirical_value", t.get(i).getAsString()));
            return UserApi.obj("list", list);
        });
        s.route("/v1/user/taskV2/list", MineApi::tasks);
        s.route("/v1/user/taskV2/getAward", c -> {
            Account a = c.user();
            long id = c.num(0, "task_id");
            synchronized (c.state()) {
                JsonObject task = null;
                for (JsonObject t : taskList(c, a)) if (t.get("id").getAsLong() == id) task = t;
                if (task == null) throw new ApiError(StubServer.BAD_REQUEST, "Unknown task_id " + id);
                if (task.get("status").getAsInt() != 1) throw new ApiError("1201", "This task is not finished");
                a.claimedTasks.add(claimKey(task));
                a.diamonds += task.get("award").getAsInt();
            }
            return null;
        });
        s.route("/v1/user/activityBanner", c -> {
            Account a = c.user();
            return UserApi.obj("list", List.of(UserApi.obj("image", c.baseUrl() + "img/banner_invite.png",
                    "is_web", true, "url", c.baseUrl() + "share?uid=" + a.id)));
        });
        // invite, union wallet and points exchange
        s.route("/v1/user/update/unionId", c -> {
            Account a = c.user();
            String code = c.require("invited_code");
            synchronized (c.state()) {
                Account inviter = c.state().byInviteCode(code);
                if (inviter == null || inviter == a) throw new ApiError("1301", "Invalid invitation code");
                if (a.invitedBy != 0) throw new ApiError("1302", "You have already entered an invitation code");
                a.invitedBy = inviter.id;
                a.invitedAt = System.currentTimeMillis() / 1000;
                inviter.points += INVITE_POINTS;
            }
            return null;
        });
        s.route("/v1/user/unions/isUnionManager", c -> UserApi.obj("is_manager", c.user().unionOpen));
        s.route("/v1/user/unions/openUnionsWallet", c -> {
            Account a = c.user();
            synchronized (c.state()) {
                a.unionOpen = true;
            }
            return null;
        });
        s.route("/v1/user/unions/unionsWallet", c -> {
            Account a = c.user();
            JsonObject union = c.state().config.getAsJsonObject("union");
            synchronized (c.state()) {
                List<Account> invited = c.state().invitedBy(a.id);
                long today = invited.stream().filter(MineApi::invitedToday).count();
                return UserApi.obj("balance", String.valueOf(a.points), "code", State.inviteCode(a),
                        "friend_spend_prop", union.get("friend_spend_prop").getAsString(),
                        "friend_income_prop", union.get("friend_income_prop").getAsString(),
                        "link_content", c.baseUrl() + "share?uid=" + a.id, "share_title", "Join me",
                        "active", invited.size(), "today", today * INVITE_POINTS, "total", invited.size() * INVITE_POINTS);
            }
        });
        s.route("/v1/user/unions/unionAnchorList", c -> {
            Account a = c.user();
            JsonArray list = new JsonArray();
            synchronized (c.state()) {
                for (Account f : c.state().invitedBy(a.id)) { // online 3 while the invitee's real-time link is up, else 1
                    list.add(UserApi.obj("id", f.id, "nickname", f.nickname, "avatar", c.baseUrl() + f.avatar,
                            "today_union_income", invitedToday(f) ? INVITE_POINTS : 0, "total_union_income", INVITE_POINTS,
                            "online", SocketApi.of(s).online(f.id) ? 3 : 1));
                }
            }
            return UserApi.obj("list", list);
        });
        s.route("/v1/user/exchange/list", c -> {
            Account a = c.user();
            JsonArray list = new JsonArray();
            for (int[] e : EXCHANGE) {
                list.add(UserApi.obj("elem_id", e[0], "order", e[0], "cost_num", e[1], "cost_desc", e[1] + " points",
                        "cost_icon", c.baseUrl() + "img/points.png", "award_num", e[2], "award_desc", e[2] + " coins",
                        "award_icon", c.baseUrl() + "img/coin.png"));
            }
            return UserApi.obj("balance", a.points, "list", list);
        });
        s.route("/v1/user/exchange/send", c -> {
            Account a = c.user();
            long id = c.num(0, "elem_id");
            for (int[] e : EXCHANGE) {
                if (e[0] != id) continue;
                synchronized (c.state()) {
                    if (a.points < e[1]) throw new ApiError("1401", "Not enough points");
                    a.points -= e[1];
                    a.diamonds += e[2];
                    return UserApi.obj("remain", a.points);
                }
            }
            throw new ApiError(StubServer.BAD_REQUEST, "Unknown elem_id " + id);
        });
        // games
        s.route("/v1/user/game/game_list", c -> games(c, false));
        s.route("/v1/user/game/my_game", c -> games(c, true));
        s.route("/v1/user/game/report", c -> {
            Account a = c.user();
            String id = c.require("game_id");
            if (game(c, id) == null) throw new ApiError(StubServer.BAD_REQUEST, "Unknown game_id " + id);
            synchronized (c.state()) {
                a.playedGames.remove(id);
                a.playedGames.add(0, id);
                c.state().gamePlays.merge(id, 1, Integer::sum);
            }
            return null;
        });
        s.route("/v1/user/add_url", c -> {
            c.user();
            String url = c.require("url");
            if (!url.startsWith("http://") && !url.startsWith("https://")) throw new ApiError("1501", "Unsupported link");
            return null;
        });
        // random match
        s.route("/v1/constellation/start_constellation_list", MineApi::match);
        s.route("/v1/constellation/my_constellation_list", c -> {
            Account a = c.user();
            JsonArray list = new JsonArray();
            synchronized (c.state()) {
                for (long id : a.matched) list.add(HomeApi.anchorBean(c, c.state().anchor(id)));
            }
            return UserApi.obj("list", list, "total", list.size());
        });
    }

    /** One of nickname, gender (2 female, 3 male), introduction, birthday (yyyy-MM-dd) or pic. */
    /** Whether the invitee entered the inviter's code today (UTC). */
    private static boolean invitedToday(Account f) {
        return f.invitedAt >= LocalDate.now(ZoneOffset.UTC).toEpochDay() * 86400L;
    }

    private static Object update(Call c) {
        Account a = c.user();
        synchronized (c.state()) {
            if (c.body.has("nickname")) {
                String name = c.str("nickname");
                if (name == null || name.isBlank()) throw new ApiError("1001", "Nickname can't be empty");
                if (name.trim().length() > 30) throw new ApiError("1001", "Nickname is too long");
                a.nickname = name.trim();
            } else if (c.body.has("gender")) {
                long g = c.num(0, "gender");
                if (g != 2 && g != 3) throw new ApiError(StubServer.BAD_REQUEST, "gender must be 2 or 3");
                a.gender = (int) g;
            } else if (c.body.has("introduction")) {
                a.introduction = c.str("introduction") == null ? "" : c.str("introduction");
            } else if (c.body.has("birthday")) {
                String b = c.require("birthday");
                try {
                    if (java.time.LocalDate.parse(b).isAfter(java.time.LocalDate.now().minusYears(18))) {
                        throw new ApiError("1002", "You must be 18 or older");
                    }
                } catch (java.time.format.DateTimeParseException e) {
                    throw new ApiError(StubServer.BAD_REQUEST, "birthday must be yyyy-MM-dd");
                }
                a.birthday = b;
            } else if (c.body.has("pic")) {
                String pic = c.require("pic");
                a.avatar = pic.startsWith(c.baseUrl()) ? pic.substring(c.baseUrl().length()) : pic;
            } else {
                throw new ApiError(StubServer.BAD_REQUEST, "Nothing to update");
            }
        }
        return null;
    }

    /** TaskInfo: new-user tasks (name set, phone bound) and daily ones (calls today), with rewards. */
    private static Object tasks(Call c) {
        Account a = c.user();
        JsonArray newUser = new JsonArray();
        JsonArray daily = new JsonArray();
        synchronized (c.state()) {
            for (JsonObject t : taskList(c, a)) (t.get("type").getAsInt() == 1 ? newUser : daily).add(t);
        }
        long midnight = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1)
                .atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
        return UserApi.obj("task", UserApi.obj("daily_refresh_time", midnight, "new_user_tasks", newUser,
                "daily_tasks", daily));
    }

    private static List<JsonObject> taskList(Call c, Account a) {
        boolean named = !a.nickname.equals("Guest" + a.id) && !a.nickname.equals("User" + a.id);
        Object[][] defs = {{1, 1, "Set your nickname", named ? 1 : 0, 1, 20, 5},
                {2, 1, "Bind your phone", a.phone != null ? 1 : 0, 1, 50, 5},
                {3, 2, "Make 3 video calls", Math.min(a.totalCalls, 3), 3, 30, 18}};
        List<JsonObject> out = new ArrayList<>();
        for (Object[] d : defs) {
            int curr = (int) d[3], total = (int) d[4];
            JsonObject t = UserApi.obj("id", d[0], "type", d[1], "task_name", d[2], "show_task_process", 1,
                    "curr", curr, "total", total, "task_coin", c.baseUrl() + "img/coin.png", "award", d[5],
                    "award_type", 2, "task_func", d[6], "status", 0);
            int status = curr < total ? 0 : a.claimedTasks.contains(claimKey(t)) ? 2 : 1;
            t.addProperty("status", status);
            out.add(t);
        }
        return out;
    }

    /** Daily tasks can be claimed once a day, new-user tasks once. */
    private static String claimKey(JsonObject t) {
        return t.get("id").getAsString() + (t.get("type").getAsInt() == 2 ? "@" + java.time.LocalDate.now() : "");
    }

    private static Object games(Call c, boolean mine) {
        Account a = c.user();
        JsonArray list = new JsonArray();
        synchronized (c.state()) {
            List<String> ids = new ArrayList<>();
            if (mine) ids.addAll(a.playedGames);
            else for (JsonElement g : c.state().seed.getAsJsonArray("games")) ids.add(g.getAsJsonObject().get("id").getAsString());
            for (String id : ids) {
                JsonObject g = game(c, id);
                list.add(UserApi.obj("game_id", id, "game_title", g.get("title").getAsString(),
                        "icon", c.baseUrl() + "img/game_" + id + ".png", "link_url", c.baseUrl() + "game?id=" + id,
                        "play_count", String.valueOf(c.state().gamePlays.getOrDefault(id, 0))));
            }
        }
        return UserApi.obj("game_list", list);
    }

    private static JsonObject game(Call c, String id) {
        for (JsonElement g : c.state().seed.getAsJsonArray("games")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        }
        return null;
    }

    /**
     * ConstellationUserList: online anchors the user hasn't blocked, those not matched yet first;
     * the first is the match and goes into the history. None online: a failure.
     */
    private static Object match(Call c) {
        Account a = c.user();
        synchronized (c.state()) {
            List<JsonObject> pool = new ArrayList<>();
            for (JsonObject an : c.state().anchors()) {
                if (an.get("online").getAsInt() == 3 && !a.blocked.contains(an.get("id").getAsLong())) pool.add(an);
            }
            if (pool.isEmpty()) throw new ApiError("1601", "No one is available now, please try again later");
            pool.sort((x, y) -> Integer.compare(a.matched.indexOf(x.get("id").getAsLong()),
                    a.matched.indexOf(y.get("id").getAsLong())));
            JsonArray list = new JsonArray();
            for (JsonObject an : pool.subList(0, Math.min(2, pool.size()))) {
                list.add(UserApi.obj("id", an.get("id").getAsInt(), "nickname", an.get("nickname").getAsString(),
                        "avatar", c.baseUrl() + an.get("avatar").getAsString(),
                        "cover_url", c.baseUrl() + an.get("avatar").getAsString(), "gender", 2,
                        "birthday", (java.time.LocalDate.now().getYear() - an.get("age").getAsInt()) + "-01-01",
                        "online", 3, "country_icon", c.baseUrl() + "img/country_" + an.get("country").getAsString() + ".png",
                        "price", an.get("call_price").getAsInt(), "country_code", an.get("country").getAsString(),
                        "match_star_num", 5, "match_star_total_num", 6));
            }
            long first = pool.get(0).get("id").getAsLong();
            a.matched.remove(first);
            a.matched.add(0, first);
            a.matchesToday++;
            return UserApi.obj("today_times", a.matchesToday, "count_down", 0, "my_constellation", 0, "list", list,
                    "config", UserApi.obj("voice", false, "like_rate", 7, "call_page_rate", 8));
        }
    }

    private static long anchorId(Call c, String key) {
        long id = c.num(0, key);
        if (c.state().anchor(id) == null) throw new ApiError(StubServer.BAD_REQUEST, "No such user: " + id);
        return id;
    }

    /** The phone number sent (area code and number, e.g. "+15551234567"). */
    private static String phone(Call c) {
        String phone = c.require("phone").replace(" ", "");
        if (!phone.matches("\\+?\\d{6,16}")) throw new ApiError("1104", "Please enter a valid phone number");
        return phone;
    }
}
