// Stand-in for the app's own server, which can't be had here: the ad rewards. Watching a rewarded
// ad (/v1/user/ad/report {type}) adds the type's coins up to its daily total, the last of the VIP
// type's views grants a day of VIP, and seconds spent on an ad's screen (/v1/user/ad/add_coins
// {count_down}) earn a coin per "seconds_per_coin", and leaving a popup shows non-VIPs an
// interstitial. Rules come from the seed's config.ads.reward.
package stubs.server;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import stubs.server.State.Account;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Call;

final class AdsApi {
    private AdsApi() {}

    static void register(StubServer s) {
        s.route("/v1/user/ad/viewConfig", c -> viewConfig(c, c.user(), rule(c)));
        s.route("/v1/user/ad/report", AdsApi::report);
        s.route("/v1/user/ad/add_coins", AdsApi::addCoins);
        s.route("/v1/user/ad/view", c -> UserApi.obj("is_view", !c.user().isVip()));
        // Leaving a popup or page ({code}): the app reads the failure code as its next step, "1000"
        // an interstitial ad, "999" just closing; VIPs see no ads.
        s.route("/v1/user/card/no_thank", c -> {
            c.require("code");
            throw new ApiError(c.user().isVip() ? "999" : "1000", "");
        });
    }

    /** The reward rule of the request's type (coins, vip, double): {coins, total}. */
    private static JsonObject rule(Call c) {
        String type = c.require("type");
        JsonObject rule = rules(c).getAsJsonObject(type);
        if (rule == null) throw new ApiError(StubServer.BAD_REQUEST, "Unknown ad type " + type);
        return rule;
    }

    private static JsonObject rules(Call c) {
        return c.state().config.getAsJsonObject("ads").getAsJsonObject("reward");
    }

    /** Views of this type today, keyed by UTC day. */
    private static String key(Call c) {
        return LocalDate.now(ZoneOffset.UTC) + "/" + c.require("type");
    }

    /** ViewConfig: today's views of the type, its daily total and the coins a view gives. */
    private static Object viewConfig(Call c, Account a, JsonObject rule) {
        synchronized (c.state()) {
            return UserApi.obj("code", 0, "coins", rule.get("coins").getAsInt(),
                    "counts", a.adViews.getOrDefault(key(c), 0), "total_counts", rule.get("total").getAsInt());
        }
    }

    private static Object report(Call c) {
        Account a = c.user();
        JsonObject rule = rule(c);
        synchronized (c.state()) {
            int views = a.adViews.getOrDefault(key(c), 0), total = rule.get("total").getAsInt();
            if (views >= total) throw new ApiError("1002", "Today's ad rewards are used up");
            a.adViews.put(key(c), ++views);
            a.diamonds += rule.get("coins").getAsInt();
            if (c.require("type").equals("vip") && views == total && a.vipState != 1) {
                a.vipExpireAt = Math.max(a.vipExpireAt, System.currentTimeMillis() / 1000) + 86400;
                a.vipState = 2;
            }
            return UserApi.obj("diamonds", a.diamonds, "counts", views, "total_counts", total);
        }
    }

    /** Coins for the seconds an ad's screen was shown, at most the 35 of the app's countdown. */
    private static Object addCoins(Call c) {
        Account a = c.user();
        long seconds = Math.max(0, Math.min(35, c.num(0, "count_down")));
        int coins = (int) (seconds / rules(c).get("seconds_per_coin").getAsInt());
        synchronized (c.state()) {
            a.adSeconds.add((int) seconds);
            a.diamonds += coins;
            return UserApi.obj("coins", coins, "diamonds", a.diamonds);
        }
    }
}
