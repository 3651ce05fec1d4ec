// Stand-in for the app's own server, which can't be had here: the store (product lists, payment
// ways, orders, Google Play purchase verification, order check)
// and gifts (list, send), the order record and order detail pages (HTML), the web pay page (HTML) with its card
// processor (a card number that passes the Luhn check pays the order), the store screens' leave
// reports (report_call_location), and the unlock of blurred chat messages (9001
// with cards, 9002 with coins; config.blur_unlock gives the prices; unlocked videos make the
// video history). Products and gifts come from the seed's "store" block; orders, balances,
// VIP expiry and the one-use purchase tokens are kept in State. Coins, VIP or cards are granted only
// when an order is paid: a Google purchase whose JSON names the order's product and order number
// under a token not seen before. An anchor's ask for a gift (askForGift) goes to the user over RTM.
// Field names follow the app's entities (com.net.httpworker.entity.*) and api/*.kt.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import stubs.server.State.Account;
import stubs.server.State.Order;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Call;

public final class StoreApi {
    private StoreApi() {}

    /** Error code of an order that is not (yet) paid or a purchase that doesn't verify. */
    static final String NOT_PAID = "3001";
    /** Error code of a coin balance too low for a gift or an album unlock: the app opens its 8204 top-up dialog. */
    static final String NO_COINS = "8204";

    static void register(StubServer s) {
        s.route("/v1/payment/product/diamondStore", c -> products(c, "coins", true));
        s.route("/v1/payment/product/diamondPopup", c -> products(c, "coins", false));
        s.route("/v1/payment/product/diamondWill", c -> first(products(c, "coins", false)));
        s.route("/v1/payment/product/vipStore", c -> products(c, "vip", true));
        s.route("/v1/payment/product/vipPopup", c -> products(c, "vip", false));
        s.route("/v1/payment/product/vipWill", c -> first(products(c, "vip", false)));
        s.route("/v1/payment/product/newUser", StoreApi::firstCharge);
        s.route("/v1/payment/product/newUserProductList", StoreApi::firstCharge);
        s.route("/v1/payment/product/CardPopup", c -> products(c, "card", true));
        s.route("/v1/payment/product/GoodsPopup", c -> {
            JsonObject data = products(c, "goods", false);
            JsonArray list = new JsonArray();
            long type = c.num(0, "product_type");
            for (JsonElement e : data.getAsJsonArray("list")) {
                if (e.getAsJsonObject().get("type").getAsLong() == type) list.add(e);
            }
            data.add("list", list);
            return data;
        });
        s.route("/v1/payment/product/ways", c -> {
            c.user();
            return UserApi.obj("payment", ways(c));
        });
        s.route("/v1/payment/product/diamondPopupTimes", c -> UserApi.obj("times", c.user().recharged ? 0 : 1));
        s.route("/v1/payment/product/vipPopupTimes", c -> UserApi.obj("times", c.user().isVip() ? 0 : 1));
        s.route("/v1/payment/pay", StoreApi::createOrder);
        s.route("/v1/payment/query/google", StoreApi::verifyGoogle);
        s.route("/v1/payment/query", c -> paidOrder(c, c.require("order_no")));
        s.route("/v1/payment/query/paytm", c -> paidOrder(c, c.require("order_no")));
        s.route("/v1/gifts/demandList", c -> {
            c.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : store(c).getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject();
                list.add(UserApi.obj("id", g.get("id").getAsInt(), "name", g.get("name").getAsString(),
                        "price", g.get("price").getAsInt(), "state", 1, "sortv", g.get("id").getAsInt(),
                        "mid_pic", c.baseUrl() + "img/gift_" + g.get("id").getAsInt() + ".png"));
            }
            return UserApi.obj("list", list);
        });
        s.route("/v1/gifts/sendDemand", StoreApi::sendGift);
        s.route("/v1/payment/orders", StoreApi::orderRecord);
        s.route("/v1/payment/order/detail", c -> {
            Account a = pageUser(c);
            Order o = c.state().order(c.require("order_no"));
            if (o == null || o.accountId != a.id) throw new ApiError(NOT_PAID, "No such order " + c.str("order_no"));
            return StubServer.Html.page(o.no, orderHtml(c, o));
        });
        s.route("/v1/user/report_call_location", c -> { // the page a store screen was left from
            Account a = c.user();
            String page = c.require("page_location");
            synchronized (c.state()) {
                a.leftPages.add(page);
            }
            return UserApi.obj("page_location", page);
        });
        s.route("/h5/payment/transaction", StoreApi::transaction);
        s.route("/h5/payment/card", StoreApi::payByCard);
        s.route("/v1/user/card/unlock", c -> {
            Account a = c.user();
            c.require("card_type");
            throw new ApiError(a.cardNum >= State.intOf(unlockRule(c), "card_price") ? "9001" : "9002", "");
        });
        s.route("/v1/user/card/vague_config", c -> {
            Account a = c.user();
            JsonArray carousel = new JsonArray();
            synchronized (c.state()) {
                c.state().blurUnlocks.forEach(carousel::add);
            }
            return UserApi.obj("card_num", a.cardNum, "card_price", State.intOf(unlockRule(c), "card_price"),
                    "diamonds", a.diamonds, "price", State.intOf(unlockRule(c), "price"), "carousel_info", carousel);
        });
        s.route("/v1/user/card/add_coins", StoreApi::unlockMessage);
        s.route("/v1/user/card/list_order", StoreApi::videoHistory);
    }

    /** The user of a web page: its URL's token (a WebView sends no Authorization header). */
    private static Account pageUser(Call c) {
        Account a = c.userOrNull() != null ? c.userOrNull() : c.state().byToken(c.str("token"));
        if (a == null) throw new ApiError(StubServer.TOKEN_INVALID, "Your login has expired, please log in again");
        return a;
    }

    /** The order record page (HTML): this user's orders, latest first. */
    private static Object orderRecord(Call c) {
        Account a = pageUser(c);
        StringBuilder body = new StringBuilder();
        List<Order> orders = c.state().orders(a);
        for (int i = orders.size() - 1; i >= 0; i--) body.append(orderHtml(c, orders.get(i)));
        return StubServer.Html.page("Orders", body.toString());
    }

    /** An order's fields as the order pages show them: product, number, price, payment way, status and time. */
    private static String orderHtml(Call c, Order o) {
        String way = "" + o.payment;
        for (JsonElement e : store(c).getAsJsonArray("ways")) {
            if (e.getAsJsonObject().get("settle_style").getAsInt() == o.payment) way = e.getAsJsonObject().get("name").getAsString();
        }
        String name = StubServer.Html.escape(o.product.get("name").getAsString());
        return "<h2>" + name + "</h2><dl><dt>Order</dt><dd class=\"order_no\">" + o.no + "</dd>"
                + "<dt>Price</dt><dd>$" + o.product.get("goo_price").getAsString() + "</dd><dt>Paid with</dt><dd>" + way + "</dd>"
                + "<dt>Status</dt><dd class=\"status\">" + (o.status == 1 ? "Paid" : "Not paid") + "</dd>"
                + "<dt>Created</dt><dd>" + java.time.Instant.ofEpochSecond(o.createdAt) + "</dd></dl>";
    }

    /**
     * The web pay page (HTML): the order named by order_no or, as the app opens it from a settle
     * style and product id, this user's latest unpaid order of that product and style (a new one if
     * none). Its form posts the card number to the card check and hands the check's result to the
     * app's bridge (android.onPayResult); a declined card's message shows on the page.
     */
    private static Object transaction(Call c) {
        Account a = pageUser(c);
        Order o = c.state().order(c.str("order_no"));
        if (o == null || o.accountId != a.id) {
            o = null;
            long id = c.num(0, "id");
            int payment = (int) c.num(0, "payment");
            for (Order e : c.state().orders(a)) {
                if (e.status == 0 && e.payment == payment && e.product.get("id").getAsLong() == id) o = e;
            }
            if (o == null) {
                JsonObject p = product(c, id);
                if (p == null || payment <= 1) throw new ApiError(StubServer.BAD_REQUEST, "No web order for " + id);
                o = c.state().newOrder(a, p, payment);
            }
        }
        String name = StubServer.Html.escape(o.product.get("name").getAsString());
        return StubServer.Html.page(name, "<h1>" + name + "</h1><p>$" + o.product.get("goo_price").getAsString() + "</p>"
                + "<form id=\"card\" method=\"post\" action=\"/h5/payment/card?token=" + c.str("token") + "&amp;order_no=" + o.no + "\">"
                + "<input name=\"card_no\" inputmode=\"numeric\" placeholder=\"Card number\"><button>Pay</button></form><p id=\"msg\"></p>"
                + "<script>document.getElementById('card').onsubmit = function (e) { e.preventDefault();"
                + " fetch(this.action, {method: 'POST', headers: {'Content-Type': 'application/json'},"
                + " body: JSON.stringify({card_no: this.card_no.value})}).then(function (r) { return r.json(); })"
                + ".then(function (r) { if (r.success) android.onPayResult(JSON.stringify(r.data));"
                + " else document.getElementById('msg').textContent = r.error_message; }); };</script>");
    }

    /** The web page's card processor: a card number (card_no) passing the Luhn check pays the web order. */
    private static Object payByCard(Call c) {
        Account a = pageUser(c);
        Order o = c.state().order(c.require("order_no"));
        if (o == null || o.accountId != a.id || o.payment == 1) throw new ApiError(NOT_PAID, "No such web order");
        String card = c.require("card_no").replace(" ", "");
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (d < 0 || d > 9) throw new ApiError(NOT_PAID, "Card declined");
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (card.length() < 12 || sum % 10 != 0) throw new ApiError(NOT_PAID, "Card declined");
        c.state().pay(o, null);
        return UserApi.obj("order_no", o.no, "status", o.status); // the result the page hands to the app
    }

    private static JsonObject unlockRule(Call c) {
        return c.state().config.getAsJsonObject("blur_unlock");
    }

    /** Unlocks message_id of anchor_id once: with cards while they last, else coins; 8204 without. */
    private static Object unlockMessage(Call c) {
        Account a = c.user();
        String key = c.require("anchor_id") + "/" + c.require("message_id");
        String type = c.require("card_type");
        int cards = State.intOf(unlockRule(c), "card_price"), price = State.intOf(unlockRule(c), "price");
        synchronized (c.state()) {
            if (!a.unlockedMessages.contains(key)) {
                if (a.cardNum >= cards) {
                    a.cardNum -= cards;
                    price = 0;
                } else if (c.state().spend(a, price)) {
                    cards = 0;
                } else {
                    throw new ApiError(NO_COINS, "Not enough coins");
                }
                a.unlockedMessages.add(key);
                c.state().blurUnlocks.add(UserApi.obj("nickname", a.nickname, "coins", price, "card_price", cards));
            }
            long video = c.num(0, "video_id");
            if (video > 0) a.unlockedVideos.add(c.require("anchor_id") + "/" + video);
            return UserApi.obj("card_type", type, "list", video > 0 ? otherVideos(c, a, c.num(0, "anchor_id"), video) : new JsonArray());
        }
    }

    /** BlurMsgVideoEntity rows for the anchor's other videos (video n is her call_videos[n - 1]), free once unlocked. */
    private static JsonArray otherVideos(Call c, Account a, long anchorId, long video) {
        JsonObject an = c.state().anchor(anchorId);
        JsonArray videos = an.has("call_videos") ? an.getAsJsonArray("call_videos") : new JsonArray(), list = new JsonArray();
        for (int n = 1; n <= videos.size(); n++) {
            if (n == video) continue;
            list.add(UserApi.obj("id", n, "url", c.baseUrl() + videos.get(n - 1).getAsString(),
                    "anchor_avatar", c.baseUrl() + an.get("avatar").getAsString(), "anchor_name", an.get("nickname").getAsString(),
                    "like_num", c.state().likes(anchorId), "anchor_id", String.valueOf(anchorId),
                    "is_free", a.unlockedVideos.contains(anchorId + "/" + n)));
        }
        return list;
    }

    /** HistoryRecord rows for the videos the user unlocked, in order; video n of an anchor is her call_videos[n - 1]. */
    private static Object videoHistory(Call c) {
        Account a = c.user();
        JsonArray list = new JsonArray();
        synchronized (c.state()) {
            for (String v : c.num(1, "page") > 1 ? java.util.Set.<String>of() : a.unlockedVideos) {
                String[] key = v.split("/");
                long anchorId = Long.parseLong(key[0]);
                int video = Integer.parseInt(key[1]);
                JsonObject an = c.state().anchor(anchorId);
                JsonArray videos = an.has("call_videos") ? an.getAsJsonArray("call_videos") : new JsonArray();
                list.add(UserApi.obj("anchor_id", anchorId, "avatar", c.baseUrl() + an.get("avatar").getAsString(),
                        "extra_url", video <= videos.size() ? c.baseUrl() + videos.get(video - 1).getAsString() : "",
                        "nickname", an.get("nickname").getAsString(), "like_count", c.state().likes(anchorId),
                        "user_id", a.id, "video_id", video));
            }
        }
        return UserApi.obj("list", list);
    }

    private static JsonObject store(Call c) {
        return c.state().seed.getAsJsonObject("store");
    }

    /** The seed product with this id, or null. */
    private static JsonObject product(Call c, long id) {
        for (JsonElement e : store(c).getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A seed product as the app's Product. */
    private static JsonObject productBean(JsonObject p) {
        int bonus = State.intOf(p, "bonus");
        int days = State.intOf(p, "days");
        String describe = bonus > 0 ? "+" + bonus + " bonus coins" : days > 0 && !"vip".equals(p.get("kind").getAsString())
                ? "+" + days + " days VIP" : "";
        return UserApi.obj("id", p.get("id").getAsInt(), "name", p.get("name").getAsString(),
                "type", p.has("type") ? p.get("type").getAsInt() : "vip".equals(p.get("kind").getAsString()) ? 2 : 1,
                "days", days, "diamonds", State.intOf(p, "diamonds"), "bonus", bonus,
                "goo_price", p.get("goo_price").getAsString(), "display_price", p.get("goo_price").getAsString(),
                "display_unit", "$", "original_price", "", "discount", "", "bonus_describe", describe,
                "describe", describe, "google", p.get("google").getAsString(),
                "sign", p.has("sign") ? p.get("sign").getAsString() : "", "cover", "", "link_url", "");
    }

    private static JsonArray ways(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store(c).getAsJsonArray("ways")) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            w.addProperty("icon", c.baseUrl() + w.get("icon").getAsString());
            out.add(w);
        }
        return out;
    }

    /** ProductData: the products of one kind; the store lists also carry the payment ways. */
    private static JsonObject products(Call c, String kind, boolean withWays) {
        c.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : store(c).getAsJsonArray("products")) {
            if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) list.add(productBean(e.getAsJsonObject()));
        }
        return UserApi.obj("list", list, "count_down", 0, "payment", withWays ? ways(c) : null);
    }

    private static JsonObject first(JsonObject data) {
        JsonArray list = data.getAsJsonArray("list");
        JsonArray one = new JsonArray();
        if (!list.isEmpty()) one.add(list.get(0));
        data.add("list", one);
        return data;
    }

    /** The first-charge pack, offered until the account's first paid order; count_down = end (s). */
    private static Object firstCharge(Call c) {
        Account a = c.user();
        JsonObject data = products(c, "first", false);
        long end = a.createdAt + c.state().config.getAsJsonObject("gift_icon").get("offer_seconds").getAsLong();
        if (a.recharged) data.add("list", new JsonArray());
        data.addProperty("count_down", a.recharged ? 0 : end);
        return data;
    }

    /** PayOrderData for product "id" and settle style "payment"; web styles get the pay page. */
    private static Object createOrder(Call c) {
        Account a = c.user();
        JsonObject p = product(c, c.num(0, "id"));
        if (p == null) throw new ApiError(StubServer.BAD_REQUEST, "No such product " + c.str("id"));
        int payment = (int) c.num(0, "payment");
        boolean known = false;
        for (JsonElement e : store(c).getAsJsonArray("ways")) known |= e.getAsJsonObject().get("settle_style").getAsInt() == payment;
        if (!known) throw new ApiError(StubServer.BAD_REQUEST, "Unknown payment " + payment);
        Order o = c.state().newOrder(a, p, payment);
        String page = c.baseUrl() + "h5/payment/transaction?token=" + c.token + "&order_no=" + o.no;
        return UserApi.obj("order_no", o.no, "order_string", payment == 1 ? "" : page, "pay_url", payment == 1 ? "" : page,
                "product", productBean(p));
    }

    /** PayResult of a paid order of this user; NOT_PAID otherwise. */
    private static Object paidOrder(Call c, String orderNo) {
        Account a = c.user();
        Order o = c.state().order(orderNo);
        if (o == null || o.accountId != a.id) throw new ApiError(NOT_PAID, "No such order " + orderNo);
        if (o.status != 1) throw new ApiError(NOT_PAID, "Order " + orderNo + " is not paid");
        return payResult(o);
    }

    private static JsonObject payResult(Order o) {
        return UserApi.obj("order", UserApi.obj("order_no", o.no, "status", o.status, "payment", String.valueOf(o.payment)),
                "product", productBean(o.product));
    }

    /**
     * data = the Google purchase JSON: it must be purchased, name the order's product SKU and order
     * number (obfuscatedProfileId), and carry a token used for no other purchase.
     */
    private static Object verifyGoogle(Call c) {
        Account a = c.user();
        String orderNo = c.require("order_no");
        Order o = c.state().order(orderNo);
        if (o == null || o.accountId != a.id) throw new ApiError(NOT_PAID, "No such order " + orderNo);
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(c.require("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(NOT_PAID, "Purchase data is not a purchase");
        }
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : "";
        boolean matches = purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() == 0
                && purchase.has("productId") && purchase.get("productId").getAsString().equals(o.product.get("google").getAsString())
                && purchase.has("obfuscatedProfileId") && purchase.get("obfuscatedProfileId").getAsString().equals(o.no);
        if (o.status == 1 && token.equals(o.purchaseToken)) return payResult(o); // the same purchase checked again
        if (!matches || token.isEmpty() || !c.state().pay(o, token)) {
            throw new ApiError(NOT_PAID, "Purchase not verified for order " + orderNo);
        }
        return payResult(o);
    }

    /** Sends gift_id x amount to dst_id; the price comes off the sender's coins, an anchor's income. */
    private static Object sendGift(Call c) {
        Account a = c.user();
        long giftId = c.num(0, "gift_id");
        int amount = (int) Math.max(1, c.num(1, "amount"));
        JsonObject gift = null;
        for (JsonElement e : store(c).getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsLong() == giftId) gift = e.getAsJsonObject();
        }
        if (gift == null) throw new ApiError(StubServer.BAD_REQUEST, "No such gift " + giftId);
        c.require("dst_id");
        if (!c.state().spend(a, gift.get("price").getAsInt() * amount)) {
            throw new ApiError(NO_COINS, "Not enough coins");
        }
        if (c.state().anchor(c.num(0, "dst_id")) != null) c.state().recordIncome(c.num(0, "dst_id"), gift.get("price").getAsInt() * amount);
        return UserApi.obj("diamonds", a.diamonds, "card_num", a.cardNum, "free_cards", a.cardNum,
                "seconds", a.freeSeconds, "is_vip", a.isVip(), "vip_state", a.isVip() ? a.vipState : 0,
                "vip_expire_at", "");
    }

    /**
     * The anchor asks the user for gift_id: a chat message of type 13 (the app's
     * IntimateUpgradeMessage, in the flat form its RTM parser reads) with the seed gift's name and
     * price, kept in the chat's history and sent over RTM. Returns the message id.
     */
    public static String askForGift(StubServer s, long anchorId, long userId, long giftId) {
        State st = s.state();
        JsonObject anchor = st.anchor(anchorId);
        Account user = st.account(userId);
        JsonObject gift = null;
        for (JsonElement e : st.seed.getAsJsonObject("store").getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsLong() == giftId) gift = e.getAsJsonObject();
        }
        if (anchor == null || user == null || gift == null) throw new IllegalArgumentException("No such anchor, user or gift");
        String id = java.util.UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        JsonObject out = UserApi.obj("message_id", id, "channel_id", anchorId < userId ? "" + anchorId + userId : "" + userId + anchorId,
                "sender_id", String.valueOf(anchorId), "receiver_id", String.valueOf(userId),
                "sender_name", anchor.get("nickname").getAsString(), "receiver_name", user.nickname,
                "message_type", 13, "scene", "anchor_ask_gift", "time_stamp", now,
                "id", giftId, "name", gift.get("name").getAsString(), "price", gift.get("price").getAsInt(), "count", 1,
                "mid_pic", s.baseUrl() + "img/gift_" + giftId + ".png");
        st.addMessage(new State.Message(id, anchorId, userId, 13, out.toString(), now));
        s.peers().send(anchorId, userId, out.toString());
        return id;
    }
}
