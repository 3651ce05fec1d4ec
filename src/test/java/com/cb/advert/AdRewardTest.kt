package com.cb.advert

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import com.cb.storeui.dialog.LookAdGetVipDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.DialogRouter
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.anythink.core.api.PlaceholderAdActivity
import com.cb.basics.AdCloseDialog
import com.cb.homeui.anchor.AnchorProfileActivity
import com.cb.main.AppRunner
import com.cb.main.AppTestRunner
import com.cb.main.SplashActivity
import com.cb.router.provider.SocketServiceProivderService
import com.cb.storeui.dialog.WatchAd8503Dialog
import com.hjq.shape.view.ShapeTextView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import stubs.server.State
import java.util.concurrent.TimeUnit

/** The watch-ad popup (8503): rewarded ads the stand-in plays, the server's reward, the 35 s countdown. */
@RunWith(AppTestRunner::class)
class AdRewardTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /** The clock of the ad screens' countdown (RxJava's computation scheduler). */
    private val countdown = TestScheduler()

    @Before
    fun pointAtServer() {
        AppRunner.pointAtServer()
        RxJavaPlugins.setComputationSchedulerHandler { countdown }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        SocketServiceProivderService()().stop()
    }

    private fun startAndOpenPopup(): Pair<WatchAd8503Dialog, State.Account> {
        val main = AppRunner.startOn("ad-coins")
        val user = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())
        DialogRouter.route(null, "8503")
        var popup: WatchAd8503Dialog? = null
        AppRunner.run(5000) { main.supportFragmentManager.fragments.filterIsInstance<WatchAd8503Dialog>().firstOrNull().also { popup = it } != null }
        return popup!! to user
    }

    /** The ad screen the stand-in starts, run as the system runs a started activity. */
    private fun nextAdScreen(): ActivityController<PlaceholderAdActivity> = Robolectric.buildActivity(
        PlaceholderAdActivity::class.java, AppRunner.startedIntent(PlaceholderAdActivity::class.java, 10000)!!).setup()

    /** The system ends a finished ad screen. */
    private fun ended(ad: ActivityController<out Activity>) {
        assertTrue(ad.get().isFinishing)
        ad.pause().stop().destroy()
    }

    /** [seconds] pass on the app's clock (real time) and the countdown's. */
    private fun watch(seconds: Int) = repeat(seconds) {
        AppRunner.run(1000)
        countdown.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun label(ad: Activity) = (ad.window.decorView.findViewWithTag<View>("shape_textview") as ShapeTextView).text.toString()

    @Test
    fun rewardedAdsAddCoinsUpToTheDailyTotalAndTheCountdownPaysSecondsWatched() {
        val (popup, user) = startAndOpenPopup()
        AppRunner.run(5000) { popup.binding.tvProgress.text == "0 / 2" }
        assertEquals("0 / 2", popup.binding.tvProgress.text.toString())
        // The popup's native ad card shows the stand-in's ad.
        assertEquals("Ad", popup.binding.adBig.findViewById<TextView>(com.cb.advert.R.id.ad_title_tv)!!.text.toString())
        val coins = user.diamonds

        // The popup starts the ad by itself after its 5 s countdown; the ad screen gets the
        // "35s rewards" label, and at 0 the app closes it and is paid for 35 s.
        var ad = nextAdScreen()
        AppRunner.run(300)
        assertEquals("35s rewards", label(ad.get()))
        watch(1)
        assertEquals("34s rewards", label(ad.get()))
        watch(34)
        ended(ad)
        AppRunner.run(5000) { popup.binding.tvProgress.text == "1 / 2" && user.adSeconds.isNotEmpty() }
        assertEquals(listOf(35), user.adSeconds)
        val call = ThinkingAnalyticsSDK.sharedInstance(app, "", "").recordedEvents.last { it.getString("event") == "ad_call" }
            .getJSONObject("properties")
        assertEquals("8503_coins", call.getString("placement"))
        assertEquals("RewardedVideo", call.getString("adFormat"))
        assertEquals(coins + 20 + 35 / 5, user.diamonds)

        // The next ad is left after 12 s through its close button and AdCloseDialog: 12 s are paid.
        ad = nextAdScreen()
        AppRunner.run(300)
        watch(12)
        (ad.get().window.decorView as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
            .filterIsInstance<ImageView>().last().performClick()
        val leave = ShadowDialog.getLatestDialog() as AdCloseDialog
        leave.dialogBinding.confirmBtn.performClick()
        ended(ad)
        AppRunner.run(5000) { popup.binding.tvProgress.text == "2 / 2" && user.adSeconds.size == 2 }
        assertEquals(listOf(35, 12), user.adSeconds)
        assertEquals(coins + 40 + 7 + 2, user.diamonds)

        // A third ad past the daily total earns no coins.
        ad = nextAdScreen()
        ad.get().finish()
        ended(ad)
        AppRunner.run(3000)
        assertEquals("2 / 2", popup.binding.tvProgress.text.toString())
        assertEquals(coins + 40 + 7 + 2, user.diamonds)

        // Leaving the popup shows an interstitial, as the server's answer says.
        popup.binding.closeBtn.performClick()
        ad = nextAdScreen()
        assertTrue(ad.get().intent.getStringExtra("label")!!.startsWith("Interstitial ad"))
    }

    /** The VIP watch-ad dialog (8502): each rewarded ad counts on the server, the daily total grants a day of VIP, a further one is refused. */
    @Test
    fun vipAdsCountUpToTheDailyTotalWhichGrantsADayOfVip() {
        val main = AppRunner.startOn("ad-vip")
        val user = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())!!
        DialogRouter.route(null, "8502")
        var dialog: LookAdGetVipDialog? = null
        AppRunner.run(5000) { main.supportFragmentManager.fragments.filterIsInstance<LookAdGetVipDialog>().firstOrNull().also { dialog = it } != null }
        val progress = dialog!!.requireView().findViewById<ProgressBar>(com.cb.storeui.R.id.progressBar)!!
        AppRunner.run(5000) { progress.max == 3 }
        assertEquals(0, progress.progress)
        fun watchOne() {
            dialog!!.requireView().findViewById<View>(com.cb.storeui.R.id.look_ad_btn)!!.performClick()
            val ad = nextAdScreen()
            ad.get().finish()
            ended(ad)
        }
        for (views in 1..3) {
            watchOne()
            AppRunner.run(5000) { progress.progress == views }
            assertEquals(views, progress.progress)
        }
        assertEquals(2, user.vipState)

        val expiry = user.vipExpireAt
        watchOne()
        AppRunner.run(3000)
        assertEquals(3, progress.progress)
        assertEquals(expiry, user.vipExpireAt)
    }

    /** Leaving an anchor's profile by back asks the server (no_thank), whose "1000" shows a non-VIP an interstitial. */
    @Test
    fun leavingAnAnchorsProfileShowsAnInterstitial() {
        AppRunner.startOn("ad-leave")
        val profile = Robolectric.buildActivity(AnchorProfileActivity::class.java,
            Intent(app, AnchorProfileActivity::class.java).putExtra("anchorId", 2003)).setup()
        AppRunner.run(2000)
        profile.get().onBackPressed()
        ended(profile) // the system ends the page; the ad shows over the main screen
        val ad = nextAdScreen()
        assertTrue(ad.get().intent.getStringExtra("label")!!.startsWith("Interstitial ad"))
        val call = ThinkingAnalyticsSDK.sharedInstance(app, "", "").recordedEvents.last { it.getString("event") == "ad_call" }
            .getJSONObject("properties")
        assertEquals("close_anchor_profile_page", call.getString("placement"))
        assertEquals("Interstitial", call.getString("adFormat"))
    }
}
