/*
 * Drives the app from the splash screen to the discover tab, against the server AppRunner points
 * it at, and checks what each menu entry opens. Each test starts from the MainActivity that
 * startOnDiscoverTab leaves. It taps rows through tapMenu or tapRow, which force a layout so the
 * rows exist, then waits with AppRunner.run for launched activities or server state. Server state
 * and the session are shared across tests, so the review-account test restores the role and hangs
 * up its call in a finally block.
 */
package com.cb.discover

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.main.AppRunner
import com.cb.main.AppRunner.started
import com.cb.main.AppRunner.startedIntent
import com.cb.main.AppRunner.texts
import com.cb.main.AppTestRunner
import com.cb.main.MainActivity
import com.cb.main.SplashActivity
import com.cb.discover.dialog.GenderSelectionDialog
import com.cb.matching.MatchReviewFragment
import com.cb.videocall.CommonCallManager
import com.cb.storeui.dialog.VipChargeDialog
import session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The discover tab's menu, from the main screen after the start. */
@RunWith(AppTestRunner::class)
class DiscoverTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set before each test and replaced by the review test's own restart; tapMenu and the banner
     * lookup read the discover fragment from it.
     */
    private lateinit var main: MainActivity

    @Before
    fun startOnDiscoverTab() {
        // Must come before the splash intent, so the app's first requests go to the test server.
        AppRunner.pointAtServer()
        // follow runs the splash intent to the activity it ends on; the cast fails the setup if
        // that is not the main screen.
        main = AppRunner.follow(Intent(app, SplashActivity::class.java)) as MainActivity
        MainActivity.clickDiscoverTab(main, null)
        // Gives the tab's fragment time to attach and load its menu before a test taps it.
        AppRunner.run(3000)
    }

    /** Taps the discover menu item named [name]. */
    private fun tapMenu(name: String) {
        // Takes the first DiscoverFragment; first throws if the tab has not attached one.
        val menu = main.supportFragmentManager.fragments.first { it is DiscoverFragment }
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        AppRunner.run(3000) { menu.adapter?.itemCount ?: 0 > 0 }
        // Robolectric lays out only what is on screen; the tab's list is laid out as a device would.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 1920)
        // Only children the forced layout attached are searched, so an item below the 1920 pixel
        // height is not found. The error lists the item count, the shown count and every text
        // seen, which tells an empty menu from an off-screen item.
        val item = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { texts(it).contains(name) }
            ?: throw AssertionError("no menu item $name: ${menu.adapter?.itemCount} items, ${menu.childCount} shown, " +
                "${(0 until menu.childCount).flatMap { texts(menu.getChildAt(it)) }}")
        // performClick runs the row's click listener directly, with no touch events.
        item.performClick()
    }

    @Test
    fun popularStarsMenuOpensItsScreenWithTheServersAnchors() {
        tapMenu("Popular stars")
        // started returns the activity the tap launched; the wait below polls until the server's
        // anchor list reaches its screen.
        val popular = started()
        assertEquals(PopularAnchorActivity::class.java, popular.javaClass)
        AppRunner.run(5000) { texts(popular.window.decorView).contains("Amelia") }
        assertTrue(texts(popular.window.decorView).contains("Amelia"))
    }

    @Test
    fun gamesMenuListsTheServersGamesAndOpensTheGamePage() {
        tapMenu("Games")
        val games = started()
        AppRunner.run(5000) { texts(games.window.decorView).contains("Lucky Wheel") }
        val list = games.findViewById<RecyclerView>(R.id.hot_game_recycler)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Lucky Wheel") }.performClick()
        val page = started()
        assertEquals("com.cb.gamekit.GameNewWebActivity", page.javaClass.name)
        // Opening the page reports a play to the server, counted per game id; the wait ends once
        // game "1" has exactly one play.
        AppRunner.run(5000) { AppRunner.server.state().gamePlays["1"] == 1 }
        assertEquals(1, AppRunner.server.state().gamePlays["1"])
    }

    /** Lays [list] out as a device would and taps the row showing [text]. */
    private fun tapRow(list: RecyclerView, text: String) {
        // Each adapter position is scrolled to and laid out again, because a dialog's list may be
        // off screen or not laid out at all; positions whose holder is still unbound are skipped.
        for (p in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(p)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(p)?.itemView ?: continue
            // The first matching row is clicked and the search ends; .let {} turns the click's
            // Boolean into the Unit the function returns.
            if (texts(row).contains(text)) return row.performClick().let {}
        }
        // Reached only when no bound row shows the text.
        throw AssertionError("no row $text in ${list.adapter?.itemCount} rows")
    }

    /**
     * Opens the gender picker, picks [gender] in its list and confirms; the two waits let the
     * dialog attach and then let the choice apply.
     */
    private fun chooseGender(match: MatchActivity, gender: String) {
        match.findViewById<View>(R.id.llChooseGender)!!.performClick()
        AppRunner.run(1000)
        // last() takes the newest picker, because the random-match test opens it twice on the same
        // activity.
        val dialog = match.supportFragmentManager.fragments.filterIsInstance<GenderSelectionDialog>().last().requireView()
        tapRow(dialog.findViewById(R.id.rv_gender)!!, gender)
        dialog.findViewById<View>(R.id.tv_ok)!!.performClick()
        AppRunner.run(1000)
    }

    @Test
    fun randomMatchNeedsVipForAGenderAndShowsTheServersMatchThenItsHistory() {
        tapMenu("Random match")
        val match = started() as MatchActivity
        chooseGender(match, "Female")
        // Choosing Female brings up the VIP charge dialog and leaves it open.
        AppRunner.run(3000) { match.supportFragmentManager.fragments.any { it is VipChargeDialog } }
        assertTrue("a gender needs VIP", match.supportFragmentManager.fragments.any { it is VipChargeDialog })
        match.findViewById<View>(R.id.btn_match)!!.performClick()
        AppRunner.run(1000)
        // With the choice still needing VIP, the match button must start nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // Both needs no VIP, so the same button now starts the search.
        chooseGender(match, "Both")
        match.findViewById<View>(R.id.btn_match)!!.performClick()
        assertEquals(MatchSearchingActivity::class.java, started().javaClass)
        // The search may take up to 20000 ms to reach the success screen.
        val success = started(20000)
        assertEquals(MatchSuccessActivity::class.java, success.javaClass)
        // The server records the match on the account; its first entry is the anchor the success
        // screen must name.
        val account = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())
        val name = AppRunner.server.state().anchor(account.matched[0]).get("nickname").asString
        assertTrue(success.findViewById<TextView>(R.id.content_tv)!!.text.contains(name))
        success.findViewById<View>(R.id.hi_btn)!!.performClick() // say hi: the anchor's chat, and the page closes
        val chat = startedIntent(millis = 3000)!!
        assertEquals("com.cb.chat.ui.ChattingActivity", chat.component!!.className)
        assertEquals(account.matched[0].toString(), chat.getStringExtra("peerId"))
        AppRunner.run(1000)
        assertTrue(success.isFinishing)

        // History lists the server's matches, so the same name must appear there.
        match.findViewById<View>(R.id.ivMatchHistory)!!.performClick()
        val history = started()
        AppRunner.run(5000) { texts(history.window.decorView).contains(name) }
        assertTrue(texts(history.window.decorView).contains(name))
    }

    @Test
    fun aReviewAccountsSecondTabIsTheMatchPageThatCallsItsMatch() {
        // Fetched before the role changes, so the finally block can restore this same account.
        val account = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())
        // The count before the match, to check that it rises by exactly one.
        val matches = account.matchesToday
        try {
            // The role is written while holding the state object's lock, as the other direct
            // writes to it in these tests are.
            synchronized(AppRunner.server.state()) { account.role = 4 }
            UserSession.getInstance().prefs.putString("user_token", "") // the start logs in again and reads the role
            // Granted up front so the camera preview and the call can start without a permission
            // request.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            main = AppRunner.follow(Intent(app, SplashActivity::class.java)) as MainActivity
            MainActivity.clickDiscoverTab(main, null)
            AppRunner.run(3000)
            // A review account's second tab shows the match review page instead of the discover
            // fragment.
            assertTrue(main.supportFragmentManager.fragments.none { it is DiscoverFragment })
            val review = main.supportFragmentManager.fragments.filterIsInstance<MatchReviewFragment>().single()
            // The page shows the camera's preview.
            assertEquals(1, review.requireView().findViewById<ViewGroup>(R.id.flCameraContainer)!!.childCount)
            // A tap on the page's root view starts the search.
            review.requireView().performClick()
            assertEquals(MatchSearchingActivity::class.java, started().javaClass)
            // A review account calls its match at once instead of the success screen.
            assertEquals("com.cb.videocall.activity.CallActivity", startedIntent(millis = 20000)!!.component!!.className)
            assertEquals(matches + 1, account.matchesToday)
            // The call manager is calling the anchor the server matched first.
            assertEquals(account.matched[0].toString(), CommonCallManager.instance.callee)
        } finally { // later tests that start no new login read the role from the session; a call left going blocks matches
            AppRunner.hangUp()
            synchronized(AppRunner.server.state()) { account.role = 1 }
            UserSession.getInstance().prefs.putInt("user_role", 1)
        }
    }

    @Test
    fun privateMediaAndWebLinkItemsAndTheBannerOpenTheirPages() {
        fun next() = startedIntent(millis = 5000)!!
        tapMenu("Private videos")
        val media = next()
        assertEquals("com.cb.chat.ui.PrivateMediaActivity", media.component!!.className)
        assertEquals(2, media.getIntExtra("type", 0))

        // The invite link is the server's base URL with the share path and this user's uid; both
        // the menu item and the banner must open it.
        val share = AppRunner.server.baseUrl() + "share?uid=" + UserSession.getInstance().uid
        tapMenu("Invite friends")
        val web = next()
        assertEquals("com.cb.web.WebActivity", web.component!!.className)
        assertEquals(share, web.getStringExtra("webUrl"))

        // The banner is in the discover fragment's own view, outside the menu list.
        val banner = main.supportFragmentManager.fragments.first { it is DiscoverFragment }.requireView()
            .findViewById<View>(R.id.ad_info_img)!!
        // isShown holds only when the banner and all its ancestors are visible.
        AppRunner.run(3000) { banner.isShown }
        banner.performClick()
        assertEquals(share, next().getStringExtra("webUrl"))
    }
}
