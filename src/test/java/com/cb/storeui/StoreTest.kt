package com.cb.storeui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.cb.main.AppRunner
import com.cb.main.AppTestRunner
import com.cb.main.MainActivity
import com.cb.main.SplashActivity
import com.cb.storeui.coin.DiamondsActivity
import com.cb.storeui.dialog.PayResultDialog
import com.cb.storeui.pay.PaymentActivity
import com.cb.storeui.vip.VipPurchaseActivity
import com.cb.storeui.dialog.PayInsufficientDialog
import com.cb.homeui.anchor.AnchorProfileActivity
import com.cb.gift.GiftSender
import com.cb.giftkit.GiftDialog
import com.cb.storeui.dialog.*
import com.cb.storeui.databinding.ActivityDiamondsBinding
import app.product.CountdownState
import app.ui.DialogRouter
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.pay.WebviewPayJsBridge
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.chat.ui.ChattingActivity
import com.cb.pay.WebviewPayActivity
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import chat.MessageContent
import com.cb.rtm.im.service.MessageService
import com.cb.web.WebActivity
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import stubs.server.StoreApi
import com.cb.router.provider.CallingServiceProvider
import com.cb.rtm.im.service.UserService
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity
import org.json.JSONObject
import org.junit.Assert.assertFalse
import java.net.URL
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import com.cb.pay.PayClient
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import com.cb.social.R as AppR

/** The coin store from the Me tab: products from the server, Google Play purchases checked by it. */
@RunWith(AppTestRunner::class)
class StoreTest {

    @Before
    fun pointAtServer() {
        AppRunner.pointAtServer()
        UserSession.getInstance().prefs.putString("user_token", "")
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private fun account() = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())

    /** The start, then the Me tab. (A later test's splash may stay put: main is then built as the start would.) */
    private fun meTab(): MainActivity {
        BillingClient.setTestPurchase(null)
        val main = AppRunner.follow(Intent(app, SplashActivity::class.java)) as? MainActivity
            ?: Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(AppR.id.rl_mine)!!.performClick()
        AppRunner.run(5000) { main.findViewById<View>(AppR.id.rl_my_coins)?.isShown == true }
        return main
    }

    /** Start, Me tab, coins entry: the coin store with its products loaded. */
    private fun openCoinStore(): Pair<MainActivity, DiamondsActivity> {
        val main = meTab()
        main.findViewById<View>(AppR.id.rl_my_coins)!!.performClick()
        val store = next(DiamondsActivity::class.java)
        AppRunner.run(5000) { (store.findViewById<RecyclerView>(AppR.id.recyclerView)!!.adapter?.itemCount ?: 0) > 0 }
        return main to store
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> next(type: Class<T>): T {
        val screen = Robolectric.buildActivity(type, AppRunner.startedIntent(millis = 5000)).setup().also { opened.add(it) }
        AppRunner.run(1000)
        return screen.get()
    }

    /** The screens that finished are destroyed, as the system destroys them (Robolectric leaves them be). */
    private fun destroyFinished() = opened.filter { it.get().isFinishing }.forEach { it.close() }

    /** The test's screens are destroyed when it ends, as when the app's task is closed: they stop listening for pay results. */
    @After
    fun closeScreens() = opened.forEach { it.close() }

    /** Taps product [index] of the store and Pay on the payment screen; returns that screen. */
    private fun buy(store: DiamondsActivity, index: Int): PaymentActivity {
        val list = store.findViewById<RecyclerView>(AppR.id.recyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val pay = next(PaymentActivity::class.java)
        pay.findViewById<View>(AppR.id.btn_pay)!!.performClick()
        AppRunner.run(8000) { resultDialog(pay) != null }
        return pay
    }

    private fun resultDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PayResultDialog>().firstOrNull()

    private fun resultText(pay: PaymentActivity) =
        resultDialog(pay)!!.dialog!!.findViewById<TextView>(AppR.id.titleTv)!!.text.toString()

    @Test
    fun coinStoreListsServerProductsAndBalance() {
        val (_, store) = openCoinStore()
        val list = store.findViewById<RecyclerView>(AppR.id.recyclerView)!!
        val names = (0 until list.adapter!!.itemCount).map { (list.adapter as com.cb.base.adapter.BaseRVAdapter<*>).mList[it] }
            .map { (it as com.net.httpworker.entity.Product).name }
        // Row 0, two columns wide, is the offer with its countdown: the first of the server's list.
        assertEquals(listOf("100 Coins", "100 Coins", "550 Coins", "1200 Coins", "2500 Coins"), names)
        // The screen's own binding: its balance view shares its id with the product rows' views.
        val balance = (DiamondsActivity::class.java.getDeclaredField("viewBinding").apply { isAccessible = true }
            .get(store) as ActivityDiamondsBinding).tvDiamondsNum
        AppRunner.run(3000) { balance.text.toString() == "${account()!!.diamonds}" }
        assertEquals("${account()!!.diamonds}", balance.text.toString())
    }

    @Test
    fun unpaidGooglePurchaseGrantsNothing() {
        val (_, store) = openCoinStore()
        val before = account()!!.diamonds
        val paidBefore = AppRunner.server.state().orders(account()!!).count { it.status == 1 }
        val pay = buy(store, 1)
        AppRunner.run(2000)
        assertEquals(null, resultDialog(pay))
        assertEquals(before, account()!!.diamonds)
        assertTrue(AppRunner.server.state().orders(account()!!).isNotEmpty())
        assertEquals(paidBefore, AppRunner.server.state().orders(account()!!).count { it.status == 1 })
    }

    /** Paid Google purchases through the payment screen, each verified by the server: coins, then the VIP product chosen. */
    @Test
    fun paidGooglePurchasesAreVerifiedOnceAndGrantTheCoinsOrTheChosenVip() {
        meTab()
        // A user who is not VIP and holds no cards: the Me tab still shows the VIP and card entries (the server's switches).
        synchronized(AppRunner.server.state()) { account()!!.apply { vipState = 0; cardNum = 0 } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(AppR.id.rl_mine)!!.performClick()
        AppRunner.run(5000) { main.findViewById<View>(AppR.id.ll_charge_top)?.isShown == true }
        assertEquals(listOf(true, true), listOf(AppR.id.ll_charge_top, AppR.id.rl_my_card).map { main.findViewById<View>(it)!!.isShown })
        main.findViewById<View>(AppR.id.rl_my_coins)!!.performClick()
        val store = next(DiamondsActivity::class.java)
        AppRunner.run(5000) { (store.findViewById<RecyclerView>(AppR.id.recyclerView)!!.adapter?.itemCount ?: 0) > 0 }

        val before = account()!!.diamonds
        BillingClient.setTestPurchase("test-token-" + java.util.UUID.randomUUID())
        val pay = buy(store, 2) // 500 coins + 50 bonus (row 0 is the offer)
        assertEquals(app.getString(AppR.string.successfully), resultText(pay))
        assertEquals(before + 550, account()!!.diamonds)
        AppRunner.run(3000) { main.findViewById<TextView>(AppR.id.tv_coin_num)!!.text.toString() == "${before + 550}" }
        assertEquals("${before + 550}", main.findViewById<TextView>(AppR.id.tv_coin_num)!!.text.toString())

        // Confirmed, the payment screen closes; the next one's result shows once, not once a screen.
        resultDialog(pay)!!.dialog!!.findViewById<View>(AppR.id.btnConfirm)!!.performClick()
        destroyFinished()
        // The same purchase token again: the server refuses it and grants nothing more.
        val again = buy(store, 3)
        assertEquals("Payment not completed", resultText(again))
        assertEquals(1, again.supportFragmentManager.fragments.count { it is PayResultDialog })
        assertEquals(before + 550, account()!!.diamonds)

        // Only the purchase the server verified was consumed: the refused one stays, to be checked again.
        val (paid, refused) = AppRunner.server.state().orders(account()!!).takeLast(2)
        val owned = mutableListOf<String>()
        PayClient.getInstance().queryPurchases { orderNo, _ -> owned.add(orderNo) }
        AppRunner.run(2000) { refused.no in owned }
        assertEquals(listOf(true, false), listOf(refused.no in owned, paid.no in owned))

        // "See detail" opens the refused order's page.
        resultDialog(again)!!.dialog!!.findViewById<View>(AppR.id.btnConfirm)!!.performClick()
        val detail = URL(shadowOf(next(WebActivity::class.java).findViewById<WebView>(AppR.id.web_view)!!).lastLoadedUrl).readText()
        assertEquals(listOf(refused.no to "Not paid"), fields(detail, "order_no").zip(fields(detail, "status")))
        assertTrue(detail.contains("<h2>1200 Coins</h2>"))

        // The VIP store: the product chosen (3 months, not the first) is the one paid.
        main.findViewById<View>(AppR.id.ll_charge_top)!!.performClick()
        val vip = next(VipPurchaseActivity::class.java)
        val products = vip.findViewById<RecyclerView>(AppR.id.vip_recycler)!!
        AppRunner.run(5000) { (products.adapter?.itemCount ?: 0) > 0 }
        BillingClient.setTestPurchase("test-token-" + java.util.UUID.randomUUID())
        val now = System.currentTimeMillis() / 1000
        products.measure(0, 0)
        products.layout(0, 0, 1000, 1000)
        products.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 3 months
        vip.findViewById<View>(AppR.id.tv_pay)!!.performClick()
        val vipPay = next(PaymentActivity::class.java)
        vipPay.findViewById<View>(AppR.id.btn_pay)!!.performClick()
        AppRunner.run(8000) { resultDialog(vipPay) != null }
        assertEquals(app.getString(AppR.string.successfully), resultText(vipPay))
        assertTrue(account()!!.isVip())
        assertTrue(account()!!.vipExpireAt - now in 90 * 86400L..90 * 86400L + 60)
        // The Me tab shows the new expiry.
        val shown = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
            .format(Instant.ofEpochSecond(account()!!.vipExpireAt))
        val date = main.findViewById<TextView>(AppR.id.tv_ex_date)!!
        AppRunner.run(5000) { date.text.toString() == shown }
        assertEquals(shown, date.text.toString())
    }

    /** The values of an order page's [field], in order. */
    private fun fields(html: String, field: String) = Regex("<dd class=\"$field\">([^<]*)</dd>").findAll(html).map { it.groupValues[1] }.toList()

    /** What the web pay page's form script posts: the card number, as JSON. */
    private fun postCard(url: URL, card: String) = (url.openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(JSONObject().put("card_no", card).toString().toByteArray()) }
        JSONObject(inputStream.bufferedReader().readText())
    }

    @Test
    fun orderRecordPageListsTheServersOrders() {
        val (_, store) = openCoinStore()
        BillingClient.setTestPurchase("test-token-" + java.util.UUID.randomUUID())
        buy(store, 1)
        store.findViewById<View>(AppR.id.btn_order_record)!!.performClick()
        val web = next(WebActivity::class.java)
        val html = URL(shadowOf(web.findViewById<WebView>(AppR.id.web_view)!!).lastLoadedUrl).readText()
        val orders = AppRunner.server.state().orders(account()!!).reversed()
        assertEquals(orders.map { it.no to if (it.status == 1) "Paid" else "Not paid" }, fields(html, "order_no").zip(fields(html, "status")))
        assertEquals("Paid", fields(html, "status")[0])
    }

    /** The card way (settle style 3) opens the server's web pay page; only the card it accepts pays. */
    @Test
    fun webPayGrantsOnlyTheOrderItsPagePaid() {
        val (_, store) = openCoinStore()
        val before = account()!!.diamonds
        val list = store.findViewById<RecyclerView>(AppR.id.recyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // 500 coins + 50 bonus
        val pay = next(PaymentActivity::class.java)
        AppRunner.run(2000) // the server's ways replace the store's
        val ways = pay.findViewById<RecyclerView>(AppR.id.recyclerView)!!
        ways.measure(0, 0)
        ways.layout(0, 0, 1000, 2000)
        ways.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pay.findViewById<View>(AppR.id.btn_pay)!!.performClick()
        // Closed with no result, the page is a cancel: no order check and no result dialog; the screen reports it.
        val closed = next(WebviewPayActivity::class.java)
        closed.onBackPressed()
        shadowOf(pay).receiveResult(closed.intent, shadowOf(closed).resultCode, shadowOf(closed).resultIntent)
        AppRunner.run(3000)
        assertEquals(null, resultDialog(pay))
        assertEquals("pay_fail", account()!!.leftPages.last())

        pay.findViewById<View>(AppR.id.btn_pay)!!.performClick()
        val web = next(WebviewPayActivity::class.java)
        val view = web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        val url = URL(shadowOf(view).lastLoadedUrl) // as the app builds it
        val html = (url.openConnection() as HttpURLConnection).run { assertTrue(contentType.startsWith("text/html")); inputStream.reader().readText() }
        assertTrue(html.contains("<h1>550 Coins</h1>"))
        val check = URL(url, Regex("<form[^>]* action=\"([^\"]+)\"").find(html)!!.groupValues[1].replace("&amp;", "&"))

        // The page's form posts the card, which pays the order...
        val paid = postCard(check, "4242424242424242").getJSONObject("data")
        // ...and hands its result to the app through its JS bridge; the app checks the order.
        (shadowOf(view).getJavascriptInterface("android") as WebviewPayJsBridge).onPayResult(paid.toString())
        AppRunner.run(8000) { resultDialog(pay) != null }
        assertEquals(app.getString(AppR.string.successfully), resultText(pay))
        assertEquals(AppRunner.server.state().orders(account()!!).last().no, paid.getString("order_no"))
        assertEquals(before + 550, account()!!.diamonds)
    }

    /** 8205's top-up opens the chat-card dialog; a paid Google purchase there adds the server's cards. */
    @Test
    fun chatCardsAreBoughtInTheCardDialogThe8205TopUpOpens() {
        val main = meTab()
        val cards = account()!!.cardNum
        DialogRouter.route(android.os.Bundle(), "8205")
        AppRunner.run(3000) { shown<PayInsufficientDialog>(main) != null }
        shown<PayInsufficientDialog>(main)!!.requireView().findViewById<View>(AppR.id.llTopUp)!!.performClick()
        AppRunner.run(3000) { shown<com.cb.storeui.card.PaymentCardDialog>(main) != null }
        val dialog = shown<com.cb.storeui.card.PaymentCardDialog>(main)!!.requireView()
        AppRunner.run(5000) {
            listOf(AppR.id.rvProductList, AppR.id.rvPaymentList).all { (dialog.findViewById<RecyclerView>(it)!!.adapter?.itemCount ?: 0) > 0 }
        }
        BillingClient.setTestPurchase("test-token-" + java.util.UUID.randomUUID())
        dialog.findViewById<View>(AppR.id.btnPay)!!.performClick() // the first card pack, Google Play
        AppRunner.run(8000) { resultDialog(main) != null }
        assertEquals(cards + 3, account()!!.cardNum)
    }

    private inline fun <reified T : Fragment> shown(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun blurred(id: String) =
        (IMCore.getService(MessageService::class.java).queryMessageByMessageId(id)!!.content as BlurImageMessage).is_blur

    /** A blurred image (or [blurred]) an anchor sent (as the real-time link stores it), and the chat with that anchor. */
    private fun chatWithBlurredImage(anchor: Long, blurred: MessageContent = BlurImageMessage().apply {
        is_blur = true
        content = AppRunner.server.baseUrl() + "img/blur_$anchor.png"
        story_id = "s$anchor"
    }): Pair<ChattingActivity, String> {
        val service = IMCore.getService(MessageService::class.java)
        val message = service.generateIMMessage(anchor.toString(), UserSession.getInstance().uid, blurred)
        message.status = Status.SUCCESS
        service.insertMessage(message, false)
        ARouter.getInstance().build("/im/chat/activity").withString("peerId", anchor.toString()).navigation(app)
        val chat = next(ChattingActivity::class.java)
        AppRunner.run(5000) { chat.findViewById<View>(AppR.id.iv_image_view) != null }
        return chat to message.message_id!!
    }

    /** Tapping a blurred image: the server's code opens 9001 (a card) or 9002 (coins); their unlock is charged by it. */
    @Test
    fun blurredImageUnlocksWithACardOrCoinsAndIsRefusedWithout() {
        meTab()
        val acc = account()!!
        synchronized(AppRunner.server.state()) { acc.cardNum = 1; acc.diamonds = 40 }
        val (chat, first) = chatWithBlurredImage(2001)
        chat.findViewById<View>(AppR.id.iv_image_view)!!.performClick()
        AppRunner.run(5000) { shown<UnLocking9001Dialog>(chat) != null }
        shown<UnLocking9001Dialog>(chat)!!.dialogBinding.coinsBtn.performClick()
        AppRunner.run(5000) { !blurred(first) }
        assertFalse(blurred(first))
        assertEquals(0, acc.cardNum)
        assertEquals(40, acc.diamonds)
        chat.finish()

        val (chat2, second) = chatWithBlurredImage(2002)
        fun unlockWithCoins() {
            chat2.findViewById<View>(AppR.id.iv_image_view)!!.performClick()
            AppRunner.run(5000) { shown<UnLockingAd9002Dialog>(chat2) != null }
            shown<UnLockingAd9002Dialog>(chat2)!!.dialogBinding.coinsBtn.performClick()
            AppRunner.run(5000) { shown<UnLockingAd9002Dialog>(chat2) == null }
        }
        unlockWithCoins() // 40 coins, the price is 50: refused, and the top-up dialog opens
        AppRunner.run(3000) { shown<PayInsufficientDialog>(chat2) != null }
        assertTrue(shown<PayInsufficientDialog>(chat2) != null)
        assertEquals(40, acc.diamonds)
        assertTrue(blurred(second))
        synchronized(AppRunner.server.state()) { acc.diamonds = 60 }
        unlockWithCoins()
        AppRunner.run(5000) { !blurred(second) }
        assertFalse(blurred(second))
        assertEquals(10, acc.diamonds)
    }

    /** A blurred video unlocked with a card plays on the recommended-videos screen, whose history lists it to play again. */
    @Test
    fun blurredVideoUnlocksToTheRecommendedVideosWhoseHistoryReplaysIt() {
        meTab()
        val acc = account()!!
        synchronized(AppRunner.server.state()) { acc.cardNum = 1 }
        val url = AppRunner.server.baseUrl() + "video/2005.mp4"
        val (chat, _) = chatWithBlurredImage(2005, BlurVideoMessage().apply { is_blur = true; content = url; video_id = "1"; story_id = "s2005" })
        chat.findViewById<View>(AppR.id.iv_image_view)!!.performClick()
        AppRunner.run(5000) { shown<UnLocking9001Dialog>(chat) != null }
        shown<UnLocking9001Dialog>(chat)!!.dialogBinding.coinsBtn.performClick()
        val videos = next(com.cb.chat.ui.VideoRecommendActivity::class.java)
        assertEquals(0, acc.cardNum)
        // The pager is the refresh layout's content, whose load-more the screen listens to.
        assertSame(videos.findViewById(AppR.id.refreshLayout), videos.findViewById<View>(AppR.id.viewPager2)!!.parent)
        videos.findViewById<View>(AppR.id.tvHistoryRecommend)!!.performClick()
        val history = next(com.cb.chat.ui.HistoryRecordActivity::class.java)
        AppRunner.run(5000) { history.findViewById<View>(AppR.id.tvGo) != null }
        assertEquals(AppRunner.server.state().anchor(2005)["nickname"].asString,
            history.findViewById<android.widget.TextView>(AppR.id.tvRecordTitle)!!.text.toString())
        history.findViewById<View>(AppR.id.tvGo)!!.performClick()
        assertEquals(url, shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun giftTakesItsPriceAndWithoutCoinsOpensTheTopUpDialog() {
        meTab()
        val acc = account()!!
        // An anchor's profile, as the home feed opens it, and its gift button.
        val profile = AppRunner.follow(Intent(app, AnchorProfileActivity::class.java).putExtra("anchorId", 2001), 1000)
                as FragmentActivity
        fun sendFirstGift() {
            profile.findViewById<View>(AppR.id.navbar_gift_img)!!.performClick()
            AppRunner.run(5000) { !GiftSender.getInstance().gifts.isNullOrEmpty() && giftDialog(profile) != null }
            giftDialog(profile)!!.requireView().findViewById<View>(AppR.id.tv_send_gift)!!.performClick()
        }
        val before = acc.diamonds
        sendFirstGift() // a Rose, 10 coins
        AppRunner.run(5000) { acc.diamonds == before - 10 }
        assertEquals(before - 10, acc.diamonds)

        synchronized(AppRunner.server.state()) { acc.diamonds = 5 }
        sendFirstGift()
        AppRunner.run(5000) { profile.supportFragmentManager.fragments.any { it is PayInsufficientDialog } }
        assertEquals(1, profile.supportFragmentManager.fragments.count { it is PayInsufficientDialog }) // once, not once an earlier start
        assertEquals(5, acc.diamonds)

        // The album's unlock, short of coins too, opens the same top-up.
        shown<PayInsufficientDialog>(profile)!!.dismissAllowingStateLoss()
        giftDialog(profile)?.dismissAllowingStateLoss()
        AppRunner.run(500)
        fun RecyclerView.tap(position: Int) {
            measure(0, 0)
            layout(0, 0, 1000, 1000)
            findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        profile.findViewById<RecyclerView>(AppR.id.album_recycler_view)!!.tap(0)
        AppRunner.run(3000) { shown<AnchorSubscribeDialog>(profile) != null }
        val bundles = shown<AnchorSubscribeDialog>(profile)!!.requireView().findViewById<RecyclerView>(AppR.id.subscriptBundleRecycler)!!
        AppRunner.run(3000) { (bundles.adapter?.itemCount ?: 0) > 0 }
        bundles.tap(0)
        AppRunner.run(5000) { shown<PayInsufficientDialog>(profile) != null }
        assertTrue(shown<PayInsufficientDialog>(profile) != null)
        assertEquals(5, acc.diamonds)
        assertFalse(2001L in acc.unlockedAlbums)
    }

    private fun giftDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().firstOrNull()

    /** In a connected call (as CallTest connects one), the call screen's gift button: the server takes the price, the banner shows it. */
    @Test
    fun giftSentInACallIsChargedAndShownInTheCall() {
        meTab()
        AppRunner.run(10000) { IMCore.getService(UserService::class.java).isLogin() }
        AppRunner.run(1500) // the call manager polls for the login each second
        val acc = account()!!
        synchronized(AppRunner.server.state()) { acc.diamonds = 100 }
        CallingServiceProvider.call("anchor_profile_page", "2001")
        var intent: Intent? = null
        AppRunner.run(8000) {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name }?.also { intent = it } != null
        }
        val call = Robolectric.buildActivity(CallActivity::class.java, intent!!).setup().get()
        try {
            AppRunner.run(10000) { CommonCallManager.instance.callState == 2 && call.findViewById<View>(AppR.id.iv_video_gift)?.isShown == true }
            AppRunner.run(1000)
            val before = acc.diamonds // the first minute taken
            call.findViewById<View>(AppR.id.iv_video_gift)!!.performClick()
            AppRunner.run(5000) { giftDialog(call) != null && !GiftSender.getInstance().gifts.isNullOrEmpty() }
            giftDialog(call)!!.requireView().findViewById<View>(AppR.id.tv_send_gift)!!.performClick() // a Rose, 10 coins
            val banners = call.findViewById<ViewGroup>(AppR.id.gift_layout)!!
            AppRunner.run(5000) { banners.childCount > 0 }
            assertEquals(before - 10, acc.diamonds)
            assertEquals("x1", banners.getChildAt(0).findViewById<TextView>(AppR.id.tv_gift_amount)!!.text.toString())
        } finally {
            AppRunner.hangUp()
        }
    }

    /** In the chat: a gift from its gift button, then the anchor's ask (the server's, over RTM), sent from its card. */
    @Test
    fun anAnchorsAskForAGiftShowsInTheChatAndItsButtonSendsIt() {
        val started = System.currentTimeMillis() // earlier tests' gifts to her stay in the chat's history
        meTab()
        AppRunner.run(10000) { IMCore.getService(UserService::class.java).isLogin() }
        val acc = account()!!
        synchronized(AppRunner.server.state()) { acc.diamonds = 100 }
        ARouter.getInstance().build("/im/chat/activity").withString("peerId", "2001").navigation(app)
        val chat = next(ChattingActivity::class.java)
        fun gifts() = gifts(chat).filter { it.time_stamp >= started }.map { (it.content as GiftSendMessage).name }
        chat.findViewById<View>(AppR.id.iv_message_gift)!!.performClick()
        AppRunner.run(5000) { giftDialog(chat) != null && !GiftSender.getInstance().gifts.isNullOrEmpty() }
        giftDialog(chat)!!.requireView().findViewById<View>(AppR.id.tv_send_gift)!!.performClick() // a Rose, 10 coins
        AppRunner.run(5000) { acc.diamonds == 90 && gifts().isNotEmpty() }
        assertEquals(90, acc.diamonds)
        assertEquals(listOf("Rose"), gifts())

        val ask = StoreApi.askForGift(AppRunner.server, 2001, acc.id, 2) // a Kiss, 50 coins
        AppRunner.run(5000) { chat.findViewById<View>(AppR.id.ivBottomBg) != null }
        val card = chat.findViewById<View>(AppR.id.ivBottomBg)!!
        assertEquals("Kiss", (card.parent as View).findViewById<TextView>(AppR.id.tvGiftTitle)!!.text.toString())
        card.performClick()
        AppRunner.run(3000) { shown<com.cb.chat.dialog.SendSuperLikeDialog>(chat) != null }
        shown<com.cb.chat.dialog.SendSuperLikeDialog>(chat)!!.requireView().findViewById<View>(AppR.id.btn_send)!!.performClick()
        AppRunner.run(5000) { gifts().size == 2 && (message(ask).content as IntimateUpgradeMessage).is_send }
        assertEquals(40, acc.diamonds)
        assertEquals(listOf("Rose", "Kiss"), gifts())
        assertTrue((message(ask).content as IntimateUpgradeMessage).is_send)
    }

    private fun message(id: String) = IMCore.getService(MessageService::class.java).queryMessageByMessageId(id)!!

    /** The gifts this side sent in the chat (message type 14), oldest first. */
    private fun gifts(chat: ChattingActivity) = (ChattingActivity::class.java.getDeclaredField("chattingAdapter")
        .apply { isAccessible = true }.get(chat) as com.cb.chat.adapter.ChattingAdapter).mList
        .filter { it.message_type == 14 && it.status == Status.SUCCESS }

    /** The server's error codes, as the app's error listener hands them to the dialog router. */
    @Test
    fun chargeAndUnlockDialogsOpenForTheServersCodes() {
        val main = meTab()
        // The first-charge offers (8302, 8303) are for a user who hasn't paid: earlier tests paid this device's account.
        synchronized(AppRunner.server.state()) { account()!!.recharged = false }
        CountdownState.firstChargeProductList = null
        CountdownState.loadFirstChargeProduct()
        AppRunner.run(5000) { !CountdownState.firstChargeProductList.isNullOrEmpty() && !CountdownState.vipProductList.isNullOrEmpty() }
        val dialogs = linkedMapOf("8001" to VipChargeDialog::class.java, "8101" to CoinChargeDialog::class.java,
            "8302" to Charge8302Dialog::class.java,
            "8204" to PayInsufficientDialog::class.java, "9008" to LikeMe9008Dialog::class.java,
            "8501" to LookAdGetCoinDialog::class.java, "8504" to WatchAd8504Dialog::class.java,
            "8303" to FirstUseGiftDialog::class.java, "8601" to AnchorSubscribeDialog::class.java)
        for ((code, type) in dialogs) {
            DialogRouter.route(android.os.Bundle().apply { putInt("source", 1) }, code)
            AppRunner.run(3000) { main.supportFragmentManager.fragments.any { type.isInstance(it) } }
            assertTrue(code, main.supportFragmentManager.fragments.any { type.isInstance(it) })
        }
    }
}
