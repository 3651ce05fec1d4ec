/*
 * Exercises the Home tab against the test server's shared State: the anchor feed and its language
 * chips, the review-account feed, an anchor's profile and album purchase, the daily box, the rank
 * pages and the say-hi offer. Each test logs in a fresh guest through start, whose device id keeps
 * its account apart from the others. It then drives views and waits with AppRunner.run until the
 * UI or the server's account shows the expected result. Anchors a test adds, a role it changes and
 * seed fields it edits are restored in finally blocks, and any call is hung up after each test.
 */
package com.cb.homeui

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cb.homeui.adapter.AnchorProfileAlbumAdapter
import com.cb.homeui.adapter.FeedDataAdapter
import com.cb.homeui.anchor.AnchorProfileActivity
import com.cb.homeui.anchor.ImgPreviewActivity
import com.anythink.core.api.PlaceholderAdActivity
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.homeui.serviceImpl.SignServiceImpl
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.cb.main.AppRunner
import com.cb.main.AppRunner.texts
import com.cb.main.AppTestRunner
import com.cb.main.MainActivity
import com.cb.main.SplashActivity
import com.cb.router.provider.SignServiceProvider
import com.cb.storeui.dialog.AnchorSubscribeDialog
import com.cb.videocall.CommonCallManager
import com.android.billingclient.api.BillingClient
import com.cb.gift.GiftSender
import com.cb.router.provider.CallingServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.cb.social.R as AppR
import com.google.gson.JsonParser
import com.net.httpworker.entity.payEventValue
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import session.UserSession
import stubs.server.State
import util.LocaleUtils

/** The Home tab after the start, the anchor profile a card opens, its album and the daily box. */
@RunWith(AppTestRunner::class)
class HomeTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the current server's state.
     */
    private val state get() = AppRunner.server.state()

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    /** A call a test leaves going (the profile's, the box's) is hung up, so the next test starts idle. */
    @After
    fun hangUp() = AppRunner.hangUp()

    /** Logs a fresh guest (its own device id) in on the server, lets [prepare] set it up, then starts the app. */
    private fun start(device: String, prepare: (State.Account) -> Unit = {}): MainActivity {
        // The Android id is set before login, so the app starts as the device this test's account
        // belongs to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        // Creates the account on the server first, with the locale's JWT, so prepare can change
        // coins, role or cards before the app's first request reads them.
        prepare(state.socialLogin(3, AppConfig.generateJwt(LocaleUtils.getJwtPayload()), "en").account())
        return AppRunner.startOn(device)
    }

    /**
     * The server account of the uid the session holds; !! fails if the server has no such account.
     */
    private val account get() = state.account(UserSession.getInstance().uid.toLong())!!

    /**
     * single() throws unless exactly one FeedParentFragment is attached.
     */
    private fun parent(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<FeedParentFragment>().single()

    /**
     * The feed sits in the nav host inside the parent's container; single() fails unless exactly
     * one FeedFragment is there.
     */
    private fun feed(parent: FeedParentFragment) =
        (parent.childFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<FeedFragment>().single()

    /**
     * Ids in adapter order, which the feed assertions compare.
     */
    private fun shown(feed: FeedFragment) = (feed.viewBinding.recyclerView.adapter as FeedDataAdapter).list.map { it.id }

    /**
     * Scrolls to the position and waits 200 ms. It forces a 1000 by 1000 layout only when no
     * holder is bound, then clicks. It throws a NullPointerException if the position still has no
     * view.
     */
    private fun RecyclerView.clickItem(position: Int) {
        scrollToPosition(position)
        AppRunner.run(200)
        if (findViewHolderForAdapterPosition(position) == null) { // a dialog's list is not laid out here
            val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
            measure(spec, spec)
            layout(0, 0, 1000, 1000)
        }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps the Home tab's box button once its config is in; returns the box the sign service (/sign/service) shows. */
    private fun openDayBox(main: MainActivity): DayBoxDialog {
        val parent = parent(main)
        // leftSeconds stays null until the box config has been read, so the button is not tapped
        // before.
        AppRunner.run(4000) { parent.presenter?.leftSeconds != null }
        parent.viewBinding.dayBoxBtn.performClick()
        // The sign service is looked up through ARouter by path and cast to the implementation
        // whose dayBoxDialog field holds the shown box.
        val sign = ARouter.getInstance().build("/sign/service").navigation() as SignServiceImpl
        // The box counts as shown once its dialog view has children.
        AppRunner.run(4000) { (sign.dayBoxDialog?.childCount ?: 0) > 0 }
        return sign.dayBoxDialog!!
    }

    /**
     * Ids of all server anchors, or only of those whose language field equals [language]; null
     * means no filter.
     */
    private fun serverIds(language: String?) = state.anchors()
        .filter { language == null || it.get("language").asString == language }.map { it.get("id").asInt }.toSet()

    @Test
    fun feedListsTheServersAnchorsPagesAndFiltersByLanguage() {
        // 21 extra anchors, ids 3001 to 3021, make the list longer than the first 20-item page, so
        // loading more has something to fetch; finally removes them for later tests.
        for (id in 3001..3021) state.addAnchor(anchor(id, 1, 0))
        try {
            feedPagesAndFilters()
        } finally {
            for (id in 3001..3021) state.removeAnchor(id.toLong())
        }
    }

    /**
     * Builds an anchor in the shape of the server's seed, with only id, online and joined_at
     * varying.
     */
    private fun anchor(id: Int, online: Int, joinedAt: Long) = JsonParser.parseString(
        """{"id":$id,"nickname":"Anchor$id","age":24,"country":"US","language":"en","avatar":"avatar/$id.png","online":$online,"call_price":40,"joined_at":$joinedAt}""").asJsonObject

    private fun feedPagesAndFilters() {
        val parent = parent(start("home-feed"))
        val feed = feed(parent)
        // The first page holds exactly 20 anchors.
        AppRunner.run(5000) { shown(feed).size == 20 }
        assertEquals(20, shown(feed).size)
        AppRunner.run(1000)

        // Calls the load-more handler directly instead of scrolling. Afterwards the feed must hold
        // every server anchor, compared as sets so order does not matter.
        feed.onLoadMore(feed.viewBinding.refreshLayout)
        AppRunner.run(5000) { shown(feed).size > 20 }
        assertEquals(serverIds(null), shown(feed).toSet())

        // Chips: All, en, hi, es. Hindi lists Priya alone.
        parent.viewBinding.countryRecyclerview.clickItem(2)
        // 2002 is the seed's only Hindi anchor; the assertion below still takes the expected ids
        // from the server.
        AppRunner.run(5000) { shown(feed) == listOf(2002) }
        assertEquals(serverIds("hi").toList(), shown(feed))
        // The no-user tip stays hidden while the filter has results.
        assertEquals(View.GONE, feed.viewBinding.noUserTv.visibility)

        // With no Spanish speaker the tip shows over the server's recommendations.
        val lucia = state.anchor(2006)!!
        // Moves the only Spanish anchor to English so the es chip matches no one; the seed object
        // is shared, so finally puts it back.
        lucia.addProperty("language", "en")
        try {
            parent.viewBinding.countryRecyclerview.clickItem(3)
            AppRunner.run(5000) { feed.viewBinding.noUserTv.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, feed.viewBinding.noUserTv.visibility)
            // The fallback lists every server anchor.
            assertEquals(serverIds(null), shown(feed).toSet())
        } finally {
            lucia.addProperty("language", "es")
        }
    }

    @Test
    fun aReviewAccountsHomeTabIsTheReviewFeedListingTheServersAnchors() {
        try {
            // prepare sets role 4 on the server account before the app starts, so the login reads
            // the review role.
            val parent = parent(start("home-review") { it.role = 4 })
            val host = parent.childFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
            AppRunner.run(3000) { host.childFragmentManager.fragments.any { it is FeedReviewFragment } }
            val review = host.childFragmentManager.fragments.filterIsInstance<FeedReviewFragment>().single()
            val adapter = review.viewBinding.recyclerView.adapter as FeedDataReviewAdapter
            AppRunner.run(5000) { adapter.itemCount > 0 }
            assertEquals(serverIds(null), adapter.list.map { it.id }.toSet())
            // Rank and the daily box are hidden from review accounts.
            AppRunner.run(3000) { parent.viewBinding.rankBtn.visibility == View.INVISIBLE }
            assertEquals(View.INVISIBLE, parent.viewBinding.rankBtn.visibility)
        } finally { // later classes' tests that start no new login read the role from the session
            UserSession.getInstance().prefs.putInt("user_role", 1)
        }
    }

    @Test
    fun aCardOpensTheAnchorsProfileWhereLikeMessageAndCallHandOff() {
        val feed = feed(parent(start("home-profile")))
        AppRunner.run(5000) { shown(feed).isNotEmpty() }
        // Taps anchor 2001's card wherever it sits in the list; an absent id gives -1 and the
        // click then fails.
        feed.viewBinding.recyclerView.clickItem(shown(feed).indexOf(2001))
        // Builds the activity from the intent the tap launched and runs it through setup, so its
        // views exist.
        val profile = Robolectric.buildActivity(AnchorProfileActivity::class.java,
            shadowOf(app).nextStartedActivity).setup().get()
        val name = profile.findViewById<TextView>(R.id.name_tv)!!
        AppRunner.run(5000) { name.text.toString() == "Amelia" }
        assertEquals("Amelia", name.text.toString())
        val album = profile.findViewById<RecyclerView>(R.id.album_recycler_view)!!.adapter as AnchorProfileAlbumAdapter
        // The album has four items and starts locked for a new account.
        assertEquals(4, album.itemCount)
        assertTrue(album.lockStatus)

        profile.findViewById<View>(R.id.like_img)!!.performClick()
        AppRunner.run(5000) { profile.findViewById<View>(R.id.like_img)!!.isSelected }
        // The like reaches the server, which records the anchor on the account.
        assertTrue(2001L in account.likedAnchors)
        // The follow text is the server's like count for 2001 followed by " Follow".
        assertEquals("${state.likes(2001)} Follow", profile.findViewById<TextView>(R.id.follow_count_tv)!!.text.toString())

        // Report: the account service's confirm dialog sends it, and the server records it.
        profile.findViewById<View>(R.id.navbar_report_btn)!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppRunner.run(5000) { account.reports.isNotEmpty() }
        assertEquals(listOf("2001:1"), account.reports)

        profile.findViewById<View>(R.id.message_btn)!!.performClick()
        val chat = shadowOf(app).nextStartedActivity
        assertEquals("2001", chat.getStringExtra("peerId"))
        assertEquals("com.cb.chat.ui.ChattingActivity", chat.component!!.className)

        profile.findViewById<View>(R.id.gift_img)!!.performClick()
        AppRunner.run(1000) { profile.supportFragmentManager.fragments.any { it is com.cb.giftkit.GiftDialog } }
        assertTrue(profile.supportFragmentManager.fragments.any { it is com.cb.giftkit.GiftDialog })

        profile.findViewById<View>(R.id.call_btn)!!.performClick()
        // The order source is recorded by the time the call manager holds the callee.
        assertEquals("anchor_profile_call", payEventValue.order_source)
        assertEquals("2001", CommonCallManager.instance.callee)
    }

    @Test
    fun albumUnlockIsRefusedWithoutEnoughCoinsAndOpensThePreviewOnceBought() {
        start("home-album")
        // 10 diamonds is below the album price, so the first purchase must be refused.
        account.diamonds = 10
        // Opened directly with anchorId 2003 rather than from the feed.
        val profile = Robolectric.buildActivity(AnchorProfileActivity::class.java,
            Intent(app, AnchorProfileActivity::class.java).putExtra("anchorId", 2003)).setup().get()
        val albumView = profile.findViewById<RecyclerView>(R.id.album_recycler_view)!!
        val album = albumView.adapter as AnchorProfileAlbumAdapter
        AppRunner.run(5000) { album.itemCount == 4 }

        // Taps the locked fourth item, waits for the subscribe dialog and its bundles, taps the
        // first bundle, then waits for the dialog to close, whether or not the purchase went
        // through.
        fun buy() {
            albumView.clickItem(3)
            AppRunner.run(3000) { profile.supportFragmentManager.fragments.any { it is AnchorSubscribeDialog } }
            val dialog = profile.supportFragmentManager.fragments.filterIsInstance<AnchorSubscribeDialog>().single()
            AppRunner.run(3000) { dialog.requireView().findViewById<RecyclerView>(com.cb.storeui.R.id.subscriptBundleRecycler)!!.adapter!!.itemCount > 0 }
            dialog.requireView().findViewById<RecyclerView>(com.cb.storeui.R.id.subscriptBundleRecycler)!!.clickItem(0)
            AppRunner.run(3000) { profile.supportFragmentManager.fragments.none { it is AnchorSubscribeDialog } }
        }

        buy()
        // A refused purchase leaves the balance at 10 and the album locked.
        assertEquals(10, account.diamonds)
        assertTrue(album.lockStatus)

        account.diamonds = 100
        buy()
        AppRunner.run(5000) { !album.lockStatus }
        assertFalse(album.lockStatus)
        // The server config's album price is taken exactly once from the 100.
        assertEquals(100 - state.config.get("album_price").asInt, account.diamonds)

        // The Video tab's only item is the album's fourth.
        profile.findViewById<View>(R.id.video_album_tv)!!.performClick()
        albumView.clickItem(0)
        val open = shadowOf(app).nextStartedActivity
        // albumIndex 3 is the item's place in the whole album, though the Video tab shows it at
        // position 0.
        assertEquals(3, open.getIntExtra("albumIndex", -1))
        assertEquals(ImgPreviewActivity::class.java.name, open.component!!.className)
        // The preview pages through the whole album, the video included.
        val banner = Robolectric.buildActivity(ImgPreviewActivity::class.java, open).setup().get()
            .findViewById<com.youth.banner.Banner<*, *>>(R.id.banner)!!
        AppRunner.run(5000) { banner.adapter != null }
        assertEquals(4, banner.realCount)
    }

    @Test
    fun dailyBoxOpensOnceADayAddsTheCoinsAndOffersAFreeCall() {
        val main = start("home-box")
        val box = openDayBox(main)
        // dayBoxBinding is set once the opened box's view is shown.
        AppRunner.run(3000) { box.dayBoxBinding != null }
        assertEquals("20", box.dayBoxBinding!!.coinNumTv.text.toString())
        // The balance is 120 after the box's 20, so the fresh account held 100.
        assertEquals(120, account.diamonds)

        box.dayBoxBinding!!.freeCallBtn.performClick()
        assertEquals("box_call", payEventValue.order_source)
        // The reward view preselects the second of the server's three online anchors, the one called.
        val picked = state.anchors().filter { it.get("online").asInt == 3 }[1].get("id").asString
        assertEquals(picked, payEventValue.anchor_id)

        // Opened today: the box counts down to tomorrow instead of opening again.
        val parent = parent(main)
        // Reloads the box config so the presenter learns the box was opened; a positive
        // leftSeconds means the countdown is running.
        parent.presenter!!.refreshDayBoxConfig()
        AppRunner.run(3000) { (parent.presenter!!.leftSeconds ?: 0L) > 0 }
        val again = openDayBox(main)
        // The second tap shows the countdown view with time left, and the balance stays 120.
        assertTrue(again.awaitBinding != null && again.leftTime > 0)
        assertEquals(120, account.diamonds)
    }

    @Test
    fun dailyBoxCoinsAreDoubledByTheRewardedAd() {
        val box = openDayBox(start("home-box-ad") { it.cardNum = 0 })
        AppRunner.run(3000) { box.awaitBinding?.llPlayAd?.visibility == View.VISIBLE }
        // The box has already added its 20 coins before the ad is played.
        assertEquals(120, account.diamonds)
        box.awaitBinding!!.llPlayAd.performClick()
        // The ad stand-in's screen: closing it ends the ad with its reward.
        AppRunner.started(PlaceholderAdActivity::class.java, 5000).finish()
        AppRunner.run(5000) { box.doubleBoxBinding != null }
        // The doubled view shows 40, but the balance gains only the second 20, from 120 to 140.
        assertEquals("40", box.doubleBoxBinding!!.coinNumTv.text.toString())
        assertEquals(140, account.diamonds)
    }

    @Test
    fun rankListsAnchorsByWhatUsersSpendOnThemAndUsersByTheirRecharges() {
        state.addAnchor(anchor(3200, 1, 0))
        // An income row holds anchor id, amount and a Unix time in seconds; ten days back lies
        // outside this week but inside the month the month button asks for.
        synchronized(state) { state.incomes.add(longArrayOf(3200, 1000, System.currentTimeMillis() / 1000 - 10 * 86400)) }
        try {
            rankFromSpendingAndRecharges()
        } finally {
            state.removeAnchor(3200)
        }
    }

    private fun rankFromSpendingAndRecharges() {
        // 500 diamonds pays the call minute and the Rose.
        val main = start("home-rank") { it.diamonds = 500; it.cardNum = 0 }
        // This week the user pays Elif a call minute (50) and gives her a Rose (10) in the call.
        AppRunner.run(10000) { IMCore.getService(UserService::class.java).isLogin() }
        AppRunner.run(1500) // the call manager polls for the login each second
        // 2004 is Elif, whose charm figure is checked below.
        CallingServiceProvider.call("anchor_profile_page", "2004")
        val call = AppRunner.started(com.cb.videocall.activity.CallActivity::class.java)
        // Waits for call state 2 and a visible gift button before tapping it.
        AppRunner.run(10000) { CommonCallManager.instance.callState == 2 && call.findViewById<View>(AppR.id.iv_video_gift)?.isShown == true }
        AppRunner.run(1000)
        call.findViewById<View>(AppR.id.iv_video_gift)!!.performClick()
        fun gifts() = call.supportFragmentManager.fragments.filterIsInstance<com.cb.giftkit.GiftDialog>().firstOrNull()
        AppRunner.run(5000) { gifts() != null && !GiftSender.getInstance().gifts.isNullOrEmpty() }
        gifts()!!.requireView().findViewById<View>(AppR.id.tv_send_gift)!!.performClick()
        // 500 minus 50 for the minute and 10 for the Rose leaves 440.
        AppRunner.run(5000) { account.diamonds == 440 }
        // Hanging up here stops further call charges before the purchase.
        AppRunner.hangUp()
        // The user recharges 550 coins in the store (a Google purchase the billing stand-in is told to pay).
        BillingClient.setTestPurchase("home-rank-" + java.util.UUID.randomUUID())
        main.findViewById<View>(AppR.id.rl_mine)!!.performClick()
        AppRunner.run(5000) { main.findViewById<View>(AppR.id.rl_my_coins)?.isShown == true }
        main.findViewById<View>(AppR.id.rl_my_coins)!!.performClick()
        val products = AppRunner.started(com.cb.storeui.coin.DiamondsActivity::class.java).findViewById<RecyclerView>(AppR.id.recyclerView)!!
        AppRunner.run(5000) { (products.adapter?.itemCount ?: 0) > 0 }
        products.clickItem(2) // 500 coins + 50 bonus (row 0 is the offer)
        AppRunner.started(com.cb.storeui.pay.PaymentActivity::class.java).findViewById<View>(AppR.id.btn_pay)!!.performClick()
        // 440 plus the 550 bought makes 990.
        AppRunner.run(8000) { account.diamonds == 990 }
        BillingClient.setTestPurchase(null)

        parent(main).viewBinding.rankBtn.performClick()
        val rank = AppRunner.started(RankActivity::class.java)
        // Finds the rank page whose arguments carry that rank_type; this test reads type 1 as
        // charm and type 2 as fortune.
        fun page(type: Int) = rank.supportFragmentManager.fragments.filterIsInstance<RankFragment>()
            .first { it.requireArguments().getInt("rank_type") == type }
        fun shown(page: RankFragment) = texts(page.requireView().findViewById<View>(R.id.rank_recycler_view)!!)
        // A row's figure is the first number after its name.
        fun figure(page: RankFragment, name: String) = shown(page).dropWhile { it != name }.drop(1).firstOrNull { it.matches(Regex("\\d+")) }
        val charm = page(1)
        // Only the two names this test controls are kept, so seed anchors on the list don't
        // matter.
        fun names() = shown(charm).filter { it in setOf("Elif", "Anchor3200") }
        AppRunner.run(5000) { names().isNotEmpty() }
        assertEquals(listOf("Elif"), names())
        // This week only Elif has spending on her: 50 plus 10 makes 60.
        assertEquals("60", figure(charm, "Elif"))
        // A tap while the spinner still closes is not a refresh.
        val spinner = charm.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        AppRunner.run(3000) { spinner.state == RefreshState.None }
        charm.requireView().findViewById<View>(R.id.month_btn)!!.performClick()
        AppRunner.run(5000) { "Anchor3200" in names() }
        // The month range adds Anchor3200, whose income is ten days old.
        assertEquals(setOf("Elif", "Anchor3200"), names().toSet())

        // The fortune page is the pager's second item and is read after switching to it.
        rank.viewBinding!!.viewPager.currentItem = 1
        AppRunner.run(1000)
        val fortune = page(2)
        AppRunner.run(5000) { account.nickname in shown(fortune) }
        // The user's figure is the 550 recharged, the 500 coins plus the 50 bonus.
        assertEquals("550", figure(fortune, account.nickname))
    }

    @Test
    fun anAnchorWhoJoinedThisWeekIsOfferedForSayHi() {
        val main = start("home-say-hi")
        // The say-hi dialog opens by itself after the start.
        AppRunner.run(5000) { main.supportFragmentManager.fragments.any { it is com.cb.storeui.dialog.SayHiDialog } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<com.cb.storeui.dialog.SayHiDialog>().single()
        val name = dialog.requireView().findViewById<TextView>(com.cb.storeui.R.id.tvAnchorName)!!
        // The seed's anchors joined from days to a year ago: Lucia, online, two days ago.
        AppRunner.run(3000) { name.text.toString() == "Lucia" }
        assertEquals("Lucia", name.text.toString())
    }
}
